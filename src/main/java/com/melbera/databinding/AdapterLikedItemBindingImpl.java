/*
 * Wires the views of an inflated liked-profile row into the base binding and keeps the
 * data-binding pass empty. The constructor maps the tree into a nine-slot array, hands slots 1 to
 * 8 to the base fields, tags the root and calls invalidateAll. invalidateAll sets a pending flag
 * and asks for a rebind. executeBindings then only clears that flag, and setLikedResult stores the
 * profile without flagging, so a new profile never schedules a pass.
 */
package com.melbera.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melbera.R;

/**
 * Keeps the row's SearchProfile; the adapter draws every view from it.
 */
public class AdapterLikedItemBindingImpl extends AdapterLikedItemBinding {

    /**
     * The layout includes no other layouts, so mapBindings receives null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills; slot 0 is kept for
        // the root, which is why the array has 9 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.profile_info_cont, 1);
        sViewsWithIds.put(R.id.profile_image, 2);
        sViewsWithIds.put(R.id.crown_enable, 3);
        sViewsWithIds.put(R.id.block_txt, 4);
        sViewsWithIds.put(R.id.name_container, 5);
        sViewsWithIds.put(R.id.nameblockcon, 6);
        sViewsWithIds.put(R.id.other_info_container, 7);
        sViewsWithIds.put(R.id.residence_cont, 8);
    }
    // views
    private final android.widget.FrameLayout mboundView0;

    public AdapterLikedItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private AdapterLikedItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts each slot to its view type and passes the views in the base constructor's order,
        // which differs from the slot order: block_txt sits in slot 4 but is the first argument.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's view tag before setRootTag records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces whatever flags were set, including the all-ones start value, with the
                // single bit 0x2; hasPendingBindings only tests for nonzero, so the exact bit does
                // not matter here.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction or invalidateAll until the next executeBindings;
            // setLikedResult sets no flag, so it cannot make this true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 4 is routed here; any other id returns false, telling the caller that this
        // layout has no such variable.
        if (4 == variableId) {
            setLikedResult((com.melbera.model.api.entity.ViewedYouListParser.SearchProfile) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLikedResult(com.melbera.model.api.entity.ViewedYouListParser.SearchProfile LikedResult) {
        // The layout reads no field of the profile: the adapter fills every view itself (name and
        // age, details, residence, crown, blur for blocked rows and for free members), and a bound
        // value set on the next frame would overwrite it. A new value is only stored.
        this.mLikedResult = LikedResult;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so a field change never leads to a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only resets the flags, since no view reads the profile in this pass.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
