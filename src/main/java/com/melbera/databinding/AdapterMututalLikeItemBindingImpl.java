/*
 * Wires a mutual-like row's views into the base binding and, unlike the other row bindings, loads
 * the profile photo with Glide during the binding pass. setMutualLikeResult stores the profile,
 * sets bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2. executeBindings takes and
 * clears both bits under the lock, then reads the photo path and the blocked value. It starts a
 * load only for an unblocked profile that has a path. Both bits fall inside the 0x3 mask, so
 * either a new profile or a full invalidation leads to a load attempt.
 */
package com.melbera.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melbera.R;

/**
 * Loads the photo of the row's SearchProfile unless the profile is blocked; the adapter fills
 * the other views.
 */
public class AdapterMututalLikeItemBindingImpl extends AdapterMututalLikeItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings is given null.
        sIncludes = null;
        // Assigns each view id its slot in the array that mapBindings fills; slot 0 is reserved
        // for the root, hence 9 slots.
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

    public AdapterMututalLikeItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private AdapterMututalLikeItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's parameter order, not slot order; block_txt is
        // slot 4 but the first argument.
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
        // Clears the root's view tag so that setRootTag can record this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 lies inside the 0x3 mask that executeBindings tests, so a full
                // invalidation reloads the current profile's photo.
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

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 7 is routed to setMutualLikeResult; other ids return false because the layout
        // has no such variable.
        if (7 == variableId) {
            setMutualLikeResult((com.melbera.model.api.entity.ViewedYouListParser.SearchProfile) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMutualLikeResult(com.melbera.model.api.entity.ViewedYouListParser.SearchProfile MutualLikeResult) {
        this.mMutualLikeResult = MutualLikeResult;
        synchronized(this) {
            // Bit 0x1 marks the profile as changed and is OR-ed in, so a pending 0x2 is kept
            // rather than replaced.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of the same id 7 that setVariable accepts.
        notifyPropertyChanged(7);
        // Schedules the pass instead of loading now, so several profiles set before the next frame
        // produce a single load, of the last one.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so nothing here triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step, so a profile set during the pass
            // adds a fresh bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so that the checks and the load use the same profile even if the setter runs
        // in the meantime.
        com.melbera.model.api.entity.ViewedYouListParser.SearchProfile mutualLikeResult = mMutualLikeResult;
        java.lang.String mutualLikeResultPHOTOPATH = null;
        boolean mutualLikeResultBLOCKEDInt1 = false;

        // Example: after a new profile, dirtyFlags is 0x1, or 0x3 with a pending invalidation;
        // either AND 0x3 is nonzero, so the fields are read. A null profile leaves the path null
        // and blocked false, so no load starts.
        if ((dirtyFlags & 0x3L) != 0) {
                if (mutualLikeResult != null) {
                    mutualLikeResultPHOTOPATH = mutualLikeResult.getPHOTOPATH();
                    // Only a BLOCKED value of exactly 1 counts as blocked; any other value allows
                    // the load.
                    mutualLikeResultBLOCKEDInt1 = mutualLikeResult.getBLOCKED() == 1;
                }
        }
        // The photo of an unblocked row comes from here; a blocked row gets its blurred photo from
        // the adapter, which this load would replace, so it is left alone.
        if ((dirtyFlags & 0x3L) != 0) {
            if (mutualLikeResultPHOTOPATH != null && !mutualLikeResultBLOCKEDInt1) {
                // Glide binds the request to the view's context and loads into profileImage,
                // replacing any earlier request on that view.
                com.bumptech.glide.Glide.with(this.profileImage.getContext()).load(mutualLikeResultPHOTOPATH)
                        .into(this.profileImage);
            }
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
