/*
 * Concrete binding for fragment_membership. It fills a 29-slot array from the inflated views,
 * hands the slots to the base constructor in parameter order, and forwards taps on
 * membsershipCancelTxt to SettingsViewModelNew.settingsAction. A dirty-bit long coordinates
 * rebinding. Setters and invalidateAll set bits and call requestRebind, and executeBindings swaps
 * the bits out under the object lock. Only the invalidate-all bit attaches the listener. The
 * listener fetches mViewModel on each tap, so a view model change needs no view update.
 */
package com.melbera.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.melbera.R;

import androidx.databinding.DataBindingComponent;

public class FragmentMembershipBindingImpl extends FragmentMembershipBinding implements com.melbera.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps 27 view ids to slots 2 through 28. Slot 0 is the root ConstraintLayout, and slot 1, not
     * listed, is membsershipCancelTxt, found through its binding tag.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.errLayout, 2);
        sViewsWithIds.put(R.id.mainll_autorenew, 3);
        sViewsWithIds.put(R.id.membership_renewal, 4);
        sViewsWithIds.put(R.id.auto_renewal_switch, 5);
        sViewsWithIds.put(R.id.renewal_off_txt, 6);
        sViewsWithIds.put(R.id.rl_off_autorenewal, 7);
        sViewsWithIds.put(R.id.membership_renewal_off, 8);
        sViewsWithIds.put(R.id.tv_premium, 9);
        sViewsWithIds.put(R.id.auto_renewal_switch_off, 10);
        sViewsWithIds.put(R.id.renewal_off_txt_off, 11);
        sViewsWithIds.put(R.id.mainll_cancelmembership, 12);
        sViewsWithIds.put(R.id.membership_cancel, 13);
        sViewsWithIds.put(R.id.view2, 14);
        sViewsWithIds.put(R.id.cl_auto_renew, 15);
        sViewsWithIds.put(R.id.tv_membership_premium, 16);
        sViewsWithIds.put(R.id.tv_amount, 17);
        sViewsWithIds.put(R.id.view, 18);
        sViewsWithIds.put(R.id.rl_next_renewal, 19);
        sViewsWithIds.put(R.id.tv_next_renewal, 20);
        sViewsWithIds.put(R.id.tv_renewal_data, 21);
        sViewsWithIds.put(R.id.img_back_arrow, 22);
        sViewsWithIds.put(R.id.view3, 23);
        sViewsWithIds.put(R.id.tv_membership_info, 24);
        sViewsWithIds.put(R.id.rl_benefits, 25);
        sViewsWithIds.put(R.id.tv_your_benefits, 26);
        sViewsWithIds.put(R.id.rv_your_benefits, 27);
        sViewsWithIds.put(R.id.show_progress, 28);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    private final android.view.View.OnClickListener mCallback50;

    public FragmentMembershipBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 29 is the slot count, slots 0 through 28.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private FragmentMembershipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. For example,
        // autoRenewalSwitch comes from slot 5 (auto_renewal_switch), errLayout from slot 2 and
        // membsershipCancelTxt from slot 1. A mismatch either wires the wrong view or fails the
        // cast.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.SwitchCompat) bindings[5]
            , (androidx.appcompat.widget.SwitchCompat) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.view.View) bindings[2]
            , (android.widget.ImageView) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[27]
            , (android.widget.ProgressBar) bindings[28]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[26]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[23]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the binding tag that let mapBindings find this text view.
        this.membsershipCancelTxt.setTag(null);
        setRootTag(root);
        // listeners
        mCallback50 = new com.melbera.generated.callback.OnClickListener(this, 1);
        // Runs after mCallback50 is assigned, so the pass it schedules attaches a non-null
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with 0x2; a pending 0x1 is lost, which changes nothing since
                // executeBindings checks only 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 11 is the id this class uses for its view model, matching notifyPropertyChanged(11);
        // other ids return false without side effects.
        if (11 == variableId) {
            setViewModel((com.melbera.viewmodel.settings.SettingsViewModelNew) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.melbera.viewmodel.settings.SettingsViewModelNew ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Example: flags 0x2 from the constructor become 0x3, and the next pass attaches
            // mCallback50. A later call with flags 0 leaves 0x1, so executeBindings touches no
            // view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field count is 0, so no observed field exists and every call returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying then zeroing under the lock means bits set by a concurrent setter wait for
            // the following pass rather than vanishing.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Skipped when only 0x1 is set; the listener attached earlier stays in place.
        if ((dirtyFlags & 0x2L) != 0) {

            this.membsershipCancelTxt.setOnClickListener(mCallback50);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.melbera.viewmodel.settings.SettingsViewModelNew viewModel = mViewModel;



        // The local copy keeps the check and the call on the same object; with a null view model
        // the tap does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.settingsAction(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
