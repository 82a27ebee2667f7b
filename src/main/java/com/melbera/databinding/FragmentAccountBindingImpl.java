/*
 * Wires the account screen's two text rows to the view model. The constructor maps three slots by
 * tag, keeps the views privately and creates one generated OnClickListener per row, with source
 * ids 1 and 2. The first binding pass, triggered by the full-invalidation bit from invalidateAll,
 * attaches those listeners. Later view model changes set only bit 0 and attach nothing. A click
 * comes back through _internalCallbackOnClick. It reads mViewModel at that moment and, if one is
 * set, calls settingsAction with the clicked view.
 */
package com.melbera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.melbera.R;

/**
 * Concrete fragment_account binding. Both rows share one callback path keyed by source id.
 */
public class FragmentAccountBindingImpl extends FragmentAccountBinding implements com.melbera.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view has an id entry, so mapBindings finds all three bound views by their binding
        // tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public FragmentAccountBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: indices 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Nothing goes to the parent; this layout's views stay private here.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.melbera.generated.callback.OnClickListener(this, 1);
        // Source ids 1 and 2 tell the rows apart in _internalCallbackOnClick, and both listeners
        // call back into this binding.
        mCallback2 = new com.melbera.generated.callback.OnClickListener(this, 2);
        // Runs after the callbacks exist, so the pass it schedules has listeners to attach.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with 0x2, so the next pass runs the listener setup.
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
            setViewModel((com.melbera.viewmodel.settings.SettingsViewModelNew) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.melbera.viewmodel.settings.SettingsViewModelNew ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // No view reads it; the click callbacks pick the new one up when clicked.
            mDirtyFlags |= 0x1L;
        }
        // Property id 11 matches the id that setVariable routes here.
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
            dirtyFlags = mDirtyFlags;
            // Read and cleared under the lock, so a setViewModel during the pass keeps its bit for
            // the next one.
            mDirtyFlags = 0;
        }
        // The listeners are attached once, on the full rebind.
        if ((dirtyFlags & 0x2L) != 0) {

            // After setViewModel alone the flags are 0x1, so this test fails and the listeners
            // already set stay as they are.
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.melbera.viewmodel.settings.SettingsViewModelNew viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // Both cases call the same method; sourceId only tells which row fired.
        switch(sourceId) {
            case 1: {
                // null check
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // A click before any view model is set does nothing.
                if (viewModelJavaLangObjectNull) {
                    viewModel.settingsAction(callbackArg_0);
                }
                break;
            }
            case 2: {
                // null check
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // The same null guard applies to the second row.
                if (viewModelJavaLangObjectNull) {
                    viewModel.settingsAction(callbackArg_0);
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
