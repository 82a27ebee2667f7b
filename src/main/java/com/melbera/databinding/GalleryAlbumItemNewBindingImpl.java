/*
 * Fills one album row from a GalleryAlbumViewModelNew and routes row taps back to it. Two dirty
 * bits drive the work: setViewmodel sets 0x1 and invalidateAll sets 0x2. executeBindings reads and
 * clears both bits under the object's lock, then reads the view model's uri, name and count when
 * either bit is set. The click listener is attached only on a pass that carries 0x2, which the
 * constructor's invalidateAll supplies for the first pass. The flags are changed only inside
 * synchronized blocks, so a bit set during a pass is kept for the next one.
 */
package com.melbera.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.melbera.viewmodel.photo.GalleryAlbumViewModelNew;

/**
 * Shows the album's cover through the view model's loadImage adapter, its name and its count, and
 * sends a tap on the row to the view model's onAlbumSelected.
 */
public class GalleryAlbumItemNewBindingImpl extends GalleryAlbumItemNewBinding implements com.melbera.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: 0 is the root galleryAlbumContainer, 1 to 3 the cover, name and count, all
        // found by their binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final android.widget.ImageView mboundView1;
    private final android.widget.TextView mboundView2;
    private final android.widget.TextView mboundView3;
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    public GalleryAlbumItemNewBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private GalleryAlbumItemNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            );
        // The tags that mapBindings read are not needed once the views are held, so each mapped
        // view's tag is reset to null.
        this.galleryAlbumContainer.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Built once, with this binding as its listener and source id 1. _internalCallbackOnClick
        // ignores the id, since the row has a single clickable view.
        mCallback1 = new com.melbera.generated.callback.OnClickListener(this, 1);
        // Sets the 0x2 bit, replacing the all-ones initial value of mDirtyFlags, so the first pass
        // binds everything, including the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only variable id 13 is accepted, the same id that setViewmodel passes to
        // notifyPropertyChanged. Any other id returns false and changes nothing, and a value of
        // the wrong type fails the cast with ClassCastException.
        if (13 == variableId) {
            setViewmodel((com.melbera.viewmodel.photo.GalleryAlbumViewModelNew) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewmodel(com.melbera.viewmodel.photo.GalleryAlbumViewModelNew Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // The OR keeps a pending 0x2 bit. Right after construction the flags become 0x3, so
            // the next pass both reads the model and attaches the listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        // Schedules a pass rather than binding at once, so several sets made before the pass lead
        // to one executeBindings.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so a field change
        // never causes a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and the clear happen together under the lock, so a bit set by another
            // call during this pass survives for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GalleryAlbumViewModelNew viewmodel = mViewmodel;
        android.net.Uri viewmodelDataUri = null;
        java.lang.String viewmodelBucketName = null;
        java.lang.String viewmodelTotalCount = null;

        // With a null view model the three values stay null: setText then clears both texts, and
        // loadImage is skipped.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewmodel != null) {
                    viewmodelDataUri = viewmodel.getDataUri();
                    viewmodelBucketName = viewmodel.getBucketName();
                    viewmodelTotalCount = viewmodel.getTotalCount();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {
            // A later setViewmodel alone sets only 0x1, so the listener attached here on the first
            // pass stays in place and is not reassigned.
            this.galleryAlbumContainer.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // loadImage takes a non-null Uri, so an album without one keeps an empty cover.
            if (viewmodelDataUri != null) {
                GalleryAlbumViewModelNew.loadImage(this.mboundView1, viewmodelDataUri);
            }
            TextViewBindingAdapter.setText(this.mboundView2, viewmodelBucketName);
            TextViewBindingAdapter.setText(this.mboundView3, viewmodelTotalCount);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        GalleryAlbumViewModelNew viewmodel = mViewmodel;

        // A tap before any view model is set does nothing.
        if (viewmodel != null) {
            viewmodel.onAlbumSelected();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
