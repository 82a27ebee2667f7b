/*
 * Supplies the concrete binding for fragment_delete and sends seven different clicks to one
 * viewmodel method. The constructor maps the layout into fourteen slots, passes the named views to
 * the base class, keeps the root and five RadioButtons in private fields, and makes seven numbered
 * click callbacks before calling invalidateAll. The first executeBindings after that attaches
 * callbacks 1 to 5 to the radio buttons, 6 to optOneReview and 7 to deleteSubmit. Every click
 * reaches settingsAction with only the clicked view to tell which one it was. setViewModel only
 * flags a change, because clicks read mViewModel at the moment they happen.
 */
package com.melbera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.melbera.R;

/**
 * Concrete fragment_delete binding. The five reasons, the review link and the submit button all
 * report their clicks to SettingsViewModelNew.settingsAction.
 */
public class FragmentDeleteBindingImpl extends FragmentDeleteBinding implements com.melbera.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // This layout has no include, so mapBindings gets no include table.
        sIncludes = null;
        // The root (slot 0) and the clickable views (slots 1 to 7) are found by tag,
        // so they have no id entry.
        sViewsWithIds = new android.util.SparseIntArray();
        // The id entries fill slots 8 to 13 with the views that are not clicked; each number must
        // match a cast in the private constructor.
        sViewsWithIds.put(R.id.constraintLayout_ChooseOption, 8);
        sViewsWithIds.put(R.id.optionOneNoteLayout, 9);
        sViewsWithIds.put(R.id.optionOneNote, 10);
        sViewsWithIds.put(R.id.optOneDelSuccessTitle, 11);
        sViewsWithIds.put(R.id.optOneDelSuccessNote, 12);
        sViewsWithIds.put(R.id.deleteNote, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The five reason RadioButtons occupy slots 1 to 5 and have no field in the base class, so
     * only this class can reach them.
     */
    @NonNull
    private final android.widget.RadioButton mboundView1;
    @NonNull
    private final android.widget.RadioButton mboundView2;
    @NonNull
    private final android.widget.RadioButton mboundView3;
    @NonNull
    private final android.widget.RadioButton mboundView4;
    @NonNull
    private final android.widget.RadioButton mboundView5;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;

    public FragmentDeleteBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: indices 0 to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentDeleteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means onFieldChange never has work to do. Arguments follow the base
        // parameter order, not slot order; for example, deleteSubmit comes from slot 7 before
        // optOneReview from slot 6.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.Button) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            );
        // Slots 0 to 7 were located by tag, so each of them has its tag cleared once it is mapped.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RadioButton) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.RadioButton) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.RadioButton) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.RadioButton) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.RadioButton) bindings[5];
        this.mboundView5.setTag(null);
        this.optOneReview.setTag(null);
        this.deleteSubmit.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.melbera.generated.callback.OnClickListener(this, 1);
        // Callback numbers 1 to 7 are the source ids matched in _internalCallbackOnClick, and
        // executeBindings pairs callback n with slot n.
        mCallback2 = new com.melbera.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.melbera.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.melbera.generated.callback.OnClickListener(this, 4);
        mCallback5 = new com.melbera.generated.callback.OnClickListener(this, 5);
        mCallback6 = new com.melbera.generated.callback.OnClickListener(this, 6);
        mCallback7 = new com.melbera.generated.callback.OnClickListener(this, 7);
        // This is called last so the callbacks already exist when the scheduled first pass
        // attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces every flag, including the all-ones start value, with only 0x2, the bit
                // that executeBindings tests before attaching listeners.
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
        // 11 is the id that setVariable accepts for the viewModel; this call tells observers of
        // this binding that the property changed.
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
            // The flags are read and cleared under the lock that setViewModel and invalidateAll
            // use, so a flag set during this pass stays for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listeners are attached once, on the full rebind.
        if ((dirtyFlags & 0x2L) != 0) {

            // Worked case: after construction the flags are 0x2, so the first pass attaches all
            // seven listeners and resets the flags to 0. A later setViewModel sets 0x1, and 0x1 &
            // 0x2 is 0, so the next pass leaves the listeners as they are.
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
            this.mboundView3.setOnClickListener(mCallback3);
            this.mboundView4.setOnClickListener(mCallback4);
            this.mboundView5.setOnClickListener(mCallback5);
            this.optOneReview.setOnClickListener(mCallback6);
            this.deleteSubmit.setOnClickListener(mCallback7);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.melbera.viewmodel.settings.SettingsViewModelNew viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // All seven cases do the same thing: sourceId only picks the case, and settingsAction gets
        // no id. An id outside 1 to 7 matches nothing, and the click is dropped.
        switch(sourceId) {
            case 1: {
                // null check
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.settingsAction(callbackArg_0);
                }
                break;
            }
            case 2: {
                // null check
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.settingsAction(callbackArg_0);
                }
                break;
            }
            case 3: {
                // null check
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.settingsAction(callbackArg_0);
                }
                break;
            }
            case 4: {
                // null check
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.settingsAction(callbackArg_0);
                }
                break;
            }
            case 5: {
                // null check
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.settingsAction(callbackArg_0);
                }
                break;
            }
            case 6: {
                // null check
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.settingsAction(callbackArg_0);
                }
                break;
            }
            case 7: {
                // null check
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // Case 7 is deleteSubmit; like the others, it does nothing while no viewModel
                    // is set.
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
