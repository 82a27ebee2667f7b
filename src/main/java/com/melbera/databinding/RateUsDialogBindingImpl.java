/*
 * Locates the fifteen views of rate_us_dialog once, when constructed, and keeps a one-bit dirty
 * flag although nothing is bound. mapBindings places the root FrameLayout in slot 0, found by its
 * tag, and the fourteen views with ids in slots 1 to 14 as listed in sViewsWithIds. The private
 * constructor casts those slots and passes them to RateUsDialogBinding in its field order.
 * invalidateAll sets the flag and asks for a rebind, hasPendingBindings reads it, and
 * executeBindings only clears it.
 */
package com.melbera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.melbera.R;

/**
 * Concrete rate_us_dialog binding; it binds nothing.
 */
public class RateUsDialogBindingImpl extends RateUsDialogBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The root (slot 0) is found by its tag, so it has no id entry.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers follow the layout's order. A new id needs the next free slot, a larger
        // count in the mapBindings call and a matching cast in the constructor.
        sViewsWithIds.put(R.id.constraintLayoutRateDialog, 1);
        sViewsWithIds.put(R.id.imageView_Emoji, 2);
        sViewsWithIds.put(R.id.imageView_Star_one, 3);
        sViewsWithIds.put(R.id.imageView_Star_Two, 4);
        sViewsWithIds.put(R.id.imageView_Star_Three, 5);
        sViewsWithIds.put(R.id.imageView_Star_Four, 6);
        sViewsWithIds.put(R.id.imageView_Star_Five, 7);
        sViewsWithIds.put(R.id.btn_Submit_Rating, 8);
        sViewsWithIds.put(R.id.constraintLayout_ThreeStarRating, 9);
        sViewsWithIds.put(R.id.etfeedback, 10);
        sViewsWithIds.put(R.id.btn_Yes_Three_Star, 11);
        sViewsWithIds.put(R.id.contraintLayoutFiveStar, 12);
        sViewsWithIds.put(R.id.btn_Yes, 13);
        sViewsWithIds.put(R.id.textView_NotNow, 14);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public RateUsDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots: indices 0 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private RateUsDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments are reordered to match the field order. Slot 8 (btn_Submit_Rating) comes
        // first because btnSubmitRating is the first field, and slots 7, 6, 3, 5, 4 give the stars
        // in the order Five, Four, One, Three, Two.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[8]
            , (androidx.appcompat.widget.AppCompatButton) bindings[13]
            , (androidx.appcompat.widget.AppCompatButton) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.EditText) bindings[10]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[14]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The root's tag has already been read by mapBindings, so it is cleared before setRootTag
        // records this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // Returns true for every id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reads and clears the flags under the lock; no view depends on them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
