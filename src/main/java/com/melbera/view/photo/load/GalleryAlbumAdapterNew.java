/*
 * RecyclerView adapter that shows one row for each album in the list it is given.
 * onCreateViewHolder inflates the gallery_album_item_new data-binding layout and wraps the binding
 * in a BindingHolder. onBindViewHolder takes the album at the row's position, builds a
 * GalleryAlbumViewModelNew from it and the stored context, and sets that view model on the
 * holder's binding. The adapter keeps the caller's list itself rather than a copy, so the row
 * count follows that list.
 */
package com.melbera.view.photo.load;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melbera.R;
import com.melbera.databinding.GalleryAlbumItemNewBinding;
import com.melbera.model.photo.GalleryPhotoAlbumNew;
import com.melbera.viewmodel.photo.GalleryAlbumViewModelNew;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Class for Gallery Album Adapter
 */

public final class GalleryAlbumAdapterNew extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * This list is assigned only by the three-argument constructor; after the no-argument
     * constructor it stays null.
     */
    private ArrayList<GalleryPhotoAlbumNew> arrayListAlbums;
    @NotNull
    public Context mContext;
    private boolean fromAddPhotoRegistration;
    public GalleryAlbumAdapterNew(@NotNull Context mContext, @NotNull ArrayList<GalleryPhotoAlbumNew> arrayListAlbums, boolean fromAddPhotoRegistration) {
        super();
        if (mContext == null) {
            Intrinsics.checkNotNullParameter(mContext, "mContext");
        }
        if (arrayListAlbums == null) {
            Intrinsics.checkNotNullParameter(arrayListAlbums, "arrayListAlbums");
        }


        this.mContext = mContext;
        this.arrayListAlbums = arrayListAlbums;
        this.fromAddPhotoRegistration = fromAddPhotoRegistration;
    }
    @NotNull
    public final Context getMContext() {
        Context ctx= this.mContext;
        // The context is null only when the no-argument constructor was used and setMContext was
        // not called; this check then throws UninitializedPropertyAccessException.
        if (ctx == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
        }
        return ctx;
    }

    public final void setMContext(@NotNull Context mContext) {
        if (mContext == null) {
            Intrinsics.checkNotNullParameter(mContext, "<set-?>");
        }

        this.mContext = mContext;
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        if (holder == null) {
            Intrinsics.checkNotNullParameter(holder, "holder");
        }

        // The cast holds because onCreateViewHolder only ever returns a BindingHolder; any other
        // ViewHolder type would throw ClassCastException.
        BindingHolder bindingHolder= (BindingHolder)holder;
        GalleryAlbumItemNewBinding mBinding = bindingHolder.getMBinding();
        ArrayList<GalleryPhotoAlbumNew> albumModelArrayList=this.arrayListAlbums;
        // The list is null only on an instance built with the no-argument constructor, and this
        // check then throws.
        if (albumModelArrayList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("arrayListAlbums");
        }

        // RecyclerView passes a position from 0 to getItemCount minus 1, so this get stays in
        // range while the list is not changed without notifying the adapter.
        GalleryPhotoAlbumNew album= albumModelArrayList.get(position);
        Intrinsics.checkExpressionValueIsNotNull(album, "arrayListAlbums[position]");
        Context ctx= this.mContext;
        if (ctx == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
        }

        // A fresh view model is built on every bind, so a recycled row never keeps the previous
        // album's view model.
        GalleryAlbumViewModelNew viewModel= new GalleryAlbumViewModelNew(album, ctx);

        mBinding.setViewmodel(viewModel);
    }

    @Override
    @NotNull
    public BindingHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        if (parent == null) {
            Intrinsics.checkNotNullParameter(parent, "parent");
        }
        // attachToParent is false because RecyclerView attaches the item view itself; attaching it
        // here would add it to the parent twice.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.gallery_album_item_new,parent, false);


        Intrinsics.checkExpressionValueIsNotNull(binding, "DataBindingUtil.inflate(\u2026um_item_new,parent,false)");
        // The cast is valid because the layout's generated binding class is
        // GalleryAlbumItemNewBinding.
        GalleryAlbumItemNewBinding binding1=(GalleryAlbumItemNewBinding)binding;
        return new BindingHolder(binding1);
    }

    @Override
    public int getItemCount() {
        ArrayList<GalleryPhotoAlbumNew> albumModelArrayList=this.arrayListAlbums;
        if (albumModelArrayList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("arrayListAlbums");
        }

        return albumModelArrayList.size();
    }

    /**
     * Leaves both fields unset; the uninitialized-property checks in the other methods throw if
     * such an instance is used.
     */
    public GalleryAlbumAdapterNew() {
    }


    /**
     * An inner class, so each holder keeps a reference to its adapter; the binding's
     * galleryAlbumContainer view becomes itemView.
     */
    public final class BindingHolder extends RecyclerView.ViewHolder {
        @NotNull
        private GalleryAlbumItemNewBinding mBinding;

        @NotNull
        public final GalleryAlbumItemNewBinding getMBinding() {
            return this.mBinding;
        }

        public final void setMBinding(@NotNull GalleryAlbumItemNewBinding mBinding) {
            if (mBinding == null) {
                Intrinsics.checkNotNullParameter(mBinding, "<set-?>");
            }

            this.mBinding = mBinding;
        }

        public BindingHolder(@NotNull GalleryAlbumItemNewBinding mBinding) {
            // The binding is read before the null check below runs, because the super call must
            // come first.
            super(mBinding.galleryAlbumContainer);
            if (mBinding == null) {
                Intrinsics.checkNotNullParameter(mBinding, "mBinding");
            }

            this.mBinding = mBinding;
        }
    }
}
