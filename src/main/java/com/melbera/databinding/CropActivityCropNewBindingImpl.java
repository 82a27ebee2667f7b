/*
 * Builds the crop screen binding with one included toolbar binding. mapBindings creates three
 * slots: the root, the MyToolbarNewBinding for the include in slot 1, and the done bar in slot 2.
 * The toolbar is handled as local field 0, so its changes reach onFieldChange and set bit 0 of the
 * dirty flags; bit 1 stands for full invalidation. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each forward to the toolbar, so the child binds and
 * reports along with this binding.
 */
package com.melbera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.melbera.R;

/**
 * Concrete crop_activity_crop_new binding; it binds nothing but forwards to the toolbar.
 */
public class CropActivityCropNewBindingImpl extends CropActivityCropNewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // IncludedLayouts is sized to the three binding slots.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        // The included layouts sit directly inside the root (slot 0).
        sIncludes.setIncludes(0,
            new String[] {"my_toolbar_new"},
            new int[] {1},
            new int[] {R.layout.my_toolbar_new});
        // The root (slot 0) is found by its tag, so it has no id entry.
        sViewsWithIds = new android.util.SparseIntArray();
        // Starts at slot 2 because slot 1 is taken by the include.
        sViewsWithIds.put(R.id.done_cancel_bar, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public CropActivityCropNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: indices 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CropActivityCropNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 leaves room for one observed field, the toolbar, which
        // onFieldChange handles as id 0.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[2]
            , (com.melbera.databinding.MyToolbarNewBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 and drops a pending toolbar bit, since the full pass covers it.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so a full pass rebinds the toolbar as well.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts as pending here, even when this binding's own flags
        // are clear.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // This binding has no variables of its own; any id is accepted and the value dropped.
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both bindings end up with the same lifecycle owner.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the toolbar; any other id returns false.
                return onChangeToolbar((com.melbera.databinding.MyToolbarNewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.melbera.databinding.MyToolbarNewBinding Toolbar, int fieldId) {
        // fieldId 0 is the catch-all change id, so only a whole-object change sets bit 0; other
        // ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings inside this pass, so the toolbar binds in the same
        // pass as this layout.
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
