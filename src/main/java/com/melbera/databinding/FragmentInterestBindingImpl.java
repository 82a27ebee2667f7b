/*
 * Maps the interest screen's root, included toolbar, tab strip and pager into the base binding's
 * fields and keeps the toolbar's bindings in step with its own. mapBindings fills a four-slot
 * array from the root's tag and the include and id tables built statically, and the private
 * constructor casts the slots in the base constructor's parameter order. Changes are recorded as
 * bits in mDirtyFlags under the object's lock; executeBindings clears them and only runs the
 * toolbar's bindings, since no bit triggers work of its own. setViewModel stores the model and
 * notifies property 11 without touching any view.
 */
package com.melbera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.melbera.R;

/**
 * Concrete fragment_interest binding. Nothing in the layout reads the view model.
 */
public class FragmentInterestBindingImpl extends FragmentInterestBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots: the root at 0, the toolbar include at 1, the tab layout at 2 and the pager
        // at 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        // The included layouts sit directly inside the root (slot 0).
        sIncludes.setIncludes(0,
            new String[] {"menu_toolbar"},
            new int[] {1},
            new int[] {R.layout.menu_toolbar});
        // The root (slot 0) is found by its tag, so it has no id entry.
        sViewsWithIds = new android.util.SparseIntArray();
        // These slot numbers must match the casts in the private constructor, which read
        // bindings[2] as TabLayout and bindings[3] as ViewPager.
        sViewsWithIds.put(R.id.tab_layout, 2);
        sViewsWithIds.put(R.id.view_pager, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentInterestBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: indices 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentInterestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves observed slot 0 for the toolbar binding that the base
        // constructor registers, which onFieldChange matches by that id.
        super(bindingComponent, root, 1
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            , (com.melbera.databinding.MenuToolbarBinding) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag used to find the root during mapping; setRootTag then stores this binding
        // on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first full pass, so the toolbar's bindings run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces pending bits with 0x4; executeBindings tests no bit, so any non-zero
                // value only marks work as pending.
                mDirtyFlags = 0x4L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Before invalidateAll runs the field holds all ones, so a fresh binding reports
            // pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 11 is the id of the viewModel variable; other ids return false.
        if (11 == variableId) {
            // A null value clears the model; a non-null object of another type fails the cast.
            setViewModel((com.melbera.viewmodel.interest.InterestViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.melbera.viewmodel.interest.InterestViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // No view reads it; it is only held for the code that set it.
            mDirtyFlags |= 0x2L;
        }
        // Observers of property 11 on this binding hear of the change; the rebind that follows
        // only refreshes the toolbar.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Hands the same owner to the toolbar so its lifecycle-aware bindings follow this
        // binding's owner.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.melbera.databinding.MenuToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.melbera.databinding.MenuToolbarBinding Toolbar, int fieldId) {
        // Only fieldId 0, a change of the toolbar binding as a whole, sets bit 0x1 and asks for a
        // rebind by returning true.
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
            // Taking and clearing under the lock means bits set while bindings run start a new
            // pass rather than being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each pass runs the toolbar's pending bindings, whichever bits were set.
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
