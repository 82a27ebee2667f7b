/*
 * Supplies the concrete binding for fragment_choosepackagefragment and wires the three package
 * buttons to the bound viewmodel. The constructor maps the layout into nine slots, passes them to
 * the base class in its field order, creates one numbered click callback per button and calls
 * invalidateAll. The first executeBindings after that attaches the callbacks. Each click reaches
 * _internalCallbackOnClick with its callback number and is passed on to choosepackageClickAction
 * with the clicked view.
 */
package com.melbera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.melbera.R;

/**
 * Concrete fragment_choosepackagefragment binding. The package buttons report their clicks
 * to ChoosepackageViewmodel.choosepackageClickAction; the close row is wired by the fragment.
 */
public class FragmentChoosepackagefragmentBindingImpl extends FragmentChoosepackagefragmentBinding implements com.melbera.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has no include, so mapBindings gets no include table.
        sIncludes = null;
        // The root (slot 0) and the clickable views (slots 1 to 3) are found by tag,
        // so they have no id entry.
        sViewsWithIds = new android.util.SparseIntArray();
        // The id entries map the remaining views to slots 4 to 8; each slot number must match the
        // index cast in the private constructor.
        sViewsWithIds.put(R.id.ll_close, 4);
        sViewsWithIds.put(R.id.show_progress, 5);
        sViewsWithIds.put(R.id.package_cont, 6);
        sViewsWithIds.put(R.id.menu_swipe_viewpager, 7);
        sViewsWithIds.put(R.id.dotscontainer, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public FragmentChoosepackagefragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: indices 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentChoosepackagefragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing here is observed, so onFieldChange never has work to do.
        // Slots go to the base constructor in its parameter order; for example, pkgThree from slot
        // 3 comes before pkgTwo from slot 2.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.viewpager.widget.ViewPager) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[2]
            , (android.widget.ProgressBar) bindings[5]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pkgOne.setTag(null);
        this.pkgTwo.setTag(null);
        this.pkgThree.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.melbera.generated.callback.OnClickListener(this, 1);
        // Callback numbers 1, 2 and 3 are the source ids that _internalCallbackOnClick matches,
        // and executeBindings gives them to pkgOne, pkgTwo and pkgThree in that order.
        mCallback2 = new com.melbera.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.melbera.generated.callback.OnClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags, including the all-ones start value, with only 0x2, the bit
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
        // 13 is the id of the viewmodel variable; other ids return false.
        if (13 == variableId) {
            setViewmodel((com.melbera.viewmodel.upgrade.ChoosepackageViewmodel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable com.melbera.viewmodel.upgrade.ChoosepackageViewmodel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // No view reads it; the click callbacks pick the new one up when clicked.
            mDirtyFlags |= 0x1L;
        }
        // 13 is the same variable id that setVariable accepts; this call tells observers of this
        // binding that the viewmodel changed.
        notifyPropertyChanged(13);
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
            mDirtyFlags = 0;
        }
        // The listeners are attached once, on the full rebind.
        if ((dirtyFlags & 0x2L) != 0) {

            // Worked case: after construction the flags are 0x2, so the first pass attaches all
            // three listeners and resets the flags to 0. A later setViewmodel leaves 0x1, and 0x1
            // & 0x2 is 0, so that pass attaches nothing and the existing listeners stay.
            this.pkgOne.setOnClickListener(mCallback1);
            this.pkgTwo.setOnClickListener(mCallback2);
            this.pkgThree.setOnClickListener(mCallback3);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.melbera.viewmodel.upgrade.ChoosepackageViewmodel viewmodel = mViewmodel;
        // viewmodel != null
        boolean viewmodelJavaLangObjectNull = false;

        // An id outside 1 to 3 matches no case and the click is dropped; a matched click is also
        // dropped while the viewmodel is null.
        switch(sourceId) {
            case 1: {
                // null check
                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {
                    viewmodel.choosepackageClickAction(callbackArg_0);
                }
                break;
            }
            case 2: {
                // null check
                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {
                    viewmodel.choosepackageClickAction(callbackArg_0);
                }
                break;
            }
            case 3: {
                // null check
                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {
                    viewmodel.choosepackageClickAction(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel
        flag 1 (0x2L): null
    flag mapping end*/
}
