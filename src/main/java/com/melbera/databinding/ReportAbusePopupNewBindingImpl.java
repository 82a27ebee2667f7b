/*
 * Binds the report_abuse_popup_new layout, a LinearLayout root holding one ImageView, to a
 * SafeMatrimonyModelNew and turns taps on that image into calls on the model. The constructor maps
 * both views, creates a callback with source id 1 and marks a full rebind, and the first
 * executeBindings pass then sets that callback on the image. setViewModel only stores the model
 * and schedules a pass, and each click uses whichever model is current at that moment.
 */
package com.melbera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.melbera.R;

/**
 * Concrete report_abuse_popup_new binding. The close icon reports its click to
 * SafeMatrimonyModelNew.safeMatrimony.
 */
public class ReportAbusePopupNewBindingImpl extends ReportAbusePopupNewBinding implements com.melbera.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id map, mapBindings finds both views only through their binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ReportAbusePopupNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: indices 0 to 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    /**
     * bindings holds the root LinearLayout at slot 0 and the ImageView at slot 1, matching the
     * casts below.
     */
    private ReportAbusePopupNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable fields are watched, so onFieldChange never has a change to handle.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that located the view once it is mapped; setRootTag then ties the root to
        // this binding.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.melbera.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, so a pending viewModel flag is replaced by the
                // full-rebind flag.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 11 is the id of the viewModel variable; other ids return false.
        if (11 == variableId) {
            // A value that is not a SafeMatrimonyModelNew throws ClassCastException; null is
            // accepted and clears the model.
            setViewModel((com.melbera.viewmodel.safematrimony.SafeMatrimonyModelNew) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.melbera.viewmodel.safematrimony.SafeMatrimonyModelNew ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // No view reads it; the click callbacks pick the new one up when clicked.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step keeps any flag set during this pass for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listeners are attached once, on the full rebind.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView1.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.melbera.viewmodel.safematrimony.SafeMatrimonyModelNew viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // Source id 1 is the ImageView's callback from the constructor; any other id does nothing.
        switch(sourceId) {
            case 1: {
                // null check
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // A click with no model set, or after the model was set to null, is ignored.
                if (viewModelJavaLangObjectNull) {
                    viewModel.safeMatrimony(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
