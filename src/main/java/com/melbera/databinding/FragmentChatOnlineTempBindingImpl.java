/*
 * Supplies the concrete binding for fragment_chat_online_temp, which has no variables of its own
 * and only manages the included error binding. The constructor maps the layout's views into a
 * four-slot array, hands slots 1 to 3 to the base class and schedules a first rebind.
 * Invalidation, pending-binding checks, the lifecycle owner and binding execution are all
 * forwarded to errorLayout. A change that errorLayout reports as local field 0 marks this binding
 * dirty.
 */
package com.melbera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.melbera.R;

/**
 * Concrete fragment_chat_online_temp binding; it binds nothing but forwards to the included
 * error layout.
 */
public class FragmentChatOnlineTempBindingImpl extends FragmentChatOnlineTempBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        // The included layouts sit directly inside the root (slot 0).
        sIncludes.setIncludes(0,
            new String[] {"error_message_common"},
            new int[] {1},
            new int[] {R.layout.error_message_common});
        // The root (slot 0) is found by its tag, so it has no id entry.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rvChatList, 2);
        sViewsWithIds.put(R.id.pbLoader, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentChatOnlineTempBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: indices 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentChatOnlineTempBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of local fields this binding can observe, and field 0 is
        // errorLayout, as onFieldChange expects. Entries are cast in the base constructor's
        // parameter order, so slot 3 (pbLoader) comes before slot 2 (rvChatList).
        super(bindingComponent, root, 1
            , (com.melbera.databinding.ErrorMessageCommonBinding) bindings[1]
            , (android.widget.ProgressBar) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags, including the all-ones start value, with the single
                // full-rebind bit instead of OR-ing into them.
                mDirtyFlags = 0x2L;
        }
        errorLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (errorLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        errorLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeErrorLayout((com.melbera.databinding.ErrorMessageCommonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeErrorLayout(com.melbera.databinding.ErrorMessageCommonBinding ErrorLayout, int fieldId) {
        // Only field id 0, a change to the included binding as a whole, sets 0x1 and returns true
        // so a rebind follows; any other field id is ignored.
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
        // executeBindingsOn runs the included binding's pending bindings now instead of waiting
        // for its own schedule.
        executeBindingsOn(errorLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): errorLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
