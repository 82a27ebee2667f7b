/*
 * Concrete binding for fragment_liked_me. It resolves every view into a slot of an index array,
 * hands the slots to the base constructor, and forwards taps on btnPremiumAccount to the view
 * model's listClikActions. A long of dirty bits records pending work. invalidateAll and
 * setViewModel set bits and request a rebind, and executeBindings takes and clears them under the
 * object lock before touching views. Only the invalidate-all bit attaches the click listener,
 * because the listener looks up mViewModel when tapped.
 */
package com.melbera.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.melbera.R;

import androidx.databinding.DataBindingComponent;

public class FragmentLikedMeBindingImpl extends FragmentLikedMeBinding implements com.melbera.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to array slots for mapBindings. Slot 0 is the root, and slot 1 is absent here
     * because that button is located through its binding tag instead.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.no_records, 2);
        sViewsWithIds.put(R.id.superchatPPlay, 3);
        sViewsWithIds.put(R.id.likedPPicon, 4);
        sViewsWithIds.put(R.id.likedPPnote, 5);
        sViewsWithIds.put(R.id.likedme_swipe_container, 6);
        sViewsWithIds.put(R.id.likedme_list, 7);
        sViewsWithIds.put(R.id.show_progress, 8);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;
    // variables
    private final android.view.View.OnClickListener mCallback49;

    public FragmentLikedMeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 9 is the array size, covering slots 0 through 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentLikedMeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[6]
            , (android.view.View) bindings[2]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            );
        // Clears the tag mapBindings used to find this view.
        this.btnPremiumAccount.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback49 = new com.melbera.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, so a pending 0x1 bit is dropped; executeBindings
                // acts only on 0x2, which this sets.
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
        // 11 is the id this class treats as its view model, the same id it passes to
        // notifyPropertyChanged; any other id returns false and changes nothing.
        if (11 == variableId) {
            setViewModel((com.melbera.viewmodel.profilelist.ProfileListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.melbera.viewmodel.profilelist.ProfileListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Example: right after construction the flags are 0x2; this makes them 0x3, and the
            // next executeBindings sees 0x2 and attaches the listener. A later call leaves only
            // 0x1, so no view is touched.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock so bits a setter sets meanwhile survive for the
            // next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            this.btnPremiumAccount.setOnClickListener(mCallback49);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.melbera.viewmodel.profilelist.ProfileListViewModel viewModel = mViewModel;



        // mViewModel was copied into a local once, so the null check and the call see the same
        // object; with no view model the tap is ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.listClikActions(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
