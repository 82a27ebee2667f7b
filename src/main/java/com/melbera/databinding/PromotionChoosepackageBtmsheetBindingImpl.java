/*
 * Connects the package sheet's views to PromotionChoosepackageBtmsheetViewmodel through click
 * listeners only; no view shows viewmodel data. The constructor collects nine views through
 * mapBindings and hands seven to PromotionChoosepackageBtmsheetBinding. It keeps the root
 * FrameLayout and the slot 1 LinearLayout itself, and creates four listeners carrying source ids 1
 * to 4. A full invalidation raises dirty flag 0x2, and executeBindings attaches the listeners when
 * it sees that flag. A click then reaches _internalCallbackOnClick, which forwards the clicked
 * view to whichever viewmodel is set at that moment.
 */
package com.melbera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.melbera.R;

/**
 * Concrete promotion_choosepackage_btmsheet binding. The close row and the package buttons
 * report their clicks to PromotionChoosepackageBtmsheetViewmodel.choosepackageClickAction.
 */
public class PromotionChoosepackageBtmsheetBindingImpl extends PromotionChoosepackageBtmsheetBinding implements com.melbera.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The root (slot 0) and the clickable views (slots 1 to 4) are found by tag,
        // so they have no id entry.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 5 to 8 are views with ids but no listener. The constructor reads them at these
        // exact indices, so changing a number here means changing the matching cast.
        sViewsWithIds.put(R.id.ll_promotion_packdialog, 5);
        sViewsWithIds.put(R.id.promotion_content_img, 6);
        sViewsWithIds.put(R.id.promotion_title, 7);
        sViewsWithIds.put(R.id.promotion_content, 8);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public PromotionChoosepackageBtmsheetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: indices 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private PromotionChoosepackageBtmsheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass field order, not slot order: slot 2 is pkgOne, slot 4 is
        // pkgThree and slot 3 is pkgTwo.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Slots 0 to 4 were located by tag, so each of those views has its tag cleared once
        // mapping is done.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.pkgOne.setTag(null);
        this.pkgTwo.setTag(null);
        this.pkgThree.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.melbera.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.melbera.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.melbera.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.melbera.generated.callback.OnClickListener(this, 4);
        // Sets flag 0x2 so the first binding pass attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is dropped; executeBindings does not
                // act on 0x1 anyway.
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
            // The cast throws ClassCastException if a non-null value of another type is passed
            // under id 13.
            setViewmodel((com.melbera.viewmodel.upgrade.PromotionChoosepackageBtmsheetViewmodel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable com.melbera.viewmodel.upgrade.PromotionChoosepackageBtmsheetViewmodel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // No view reads it; the click callbacks pick the new one up when clicked.
            mDirtyFlags |= 0x1L;
        }
        // Notifies callbacks observing property 13 on this binding, then schedules a pass; that
        // pass sees only 0x1 and attaches nothing.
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
            // Copying and clearing the flags inside the lock means a flag raised during the pass
            // survives for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listeners are attached once, on the full rebind.
        if ((dirtyFlags & 0x2L) != 0) {

            // Example: after setViewmodel alone, dirtyFlags is 0x1, so 0x1 & 0x2 is 0 and the
            // listeners already set stay in place. After invalidateAll, dirtyFlags is 0x2 and all
            // four listeners are set again.
            this.mboundView1.setOnClickListener(mCallback1);
            this.pkgOne.setOnClickListener(mCallback2);
            this.pkgTwo.setOnClickListener(mCallback3);
            this.pkgThree.setOnClickListener(mCallback4);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.melbera.viewmodel.upgrade.PromotionChoosepackageBtmsheetViewmodel viewmodel = mViewmodel;
        // viewmodel != null
        boolean viewmodelJavaLangObjectNull = false;

        // All four ids do the same thing: the viewmodel receives the clicked view and must tell
        // the four views apart by it. With a null viewmodel the click is dropped, and an id
        // outside 1 to 4 matches no case.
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
            case 4: {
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
