/*
 * Wraps one gallery album for data binding. The getters expose the album's count, URI, path and
 * bucket name. onAlbumSelected opens the picture chooser for that bucket, and loadImage lets
 * layouts fill an ImageView through Glide. Only the two-argument constructor sets the lateinit
 * fields; after the no-arg constructor, any getter or onAlbumSelected throws
 * UninitializedPropertyAccessException.
 */
package com.melbera.viewmodel.photo

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.ImageView
import androidx.databinding.BaseObservable
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.melbera.model.photo.GalleryPhotoAlbumNew
import com.melbera.view.photo.load.ChooseProfilePictureNew

class GalleryAlbumViewModelNew : BaseObservable {
    lateinit var album: GalleryPhotoAlbumNew
    lateinit var mContext: Context

    constructor(album: GalleryPhotoAlbumNew, mContext: Context) : this() {
        this.album = album
        this.mContext = mContext
    }

    constructor() {}

    val totalCount: String
        get() = album.totalCount.toString()
    val dataUri: Uri?
        get() = album.dataUri
    val data: String?
        get() = album.data
    val bucketName: String?
        get() = album.bucketName

    fun onAlbumSelected() {
        // mContext must be an Activity or the cast below fails; the chooser's result returns to
        // that activity with request code 555.
        val i = Intent(mContext, ChooseProfilePictureNew::class.java)
        i.putExtra("FromGallery", true)
        // bucketName may be null, in which case the extra is null.
        i.putExtra("AlbumName", bucketName)
        i.putExtra("FromAddPhotoRegis", false)
        (mContext as Activity).startActivityForResult(i, 555)
    }

    companion object {
        @JvmStatic
        @BindingAdapter("loadImage")
        fun loadImage(view: ImageView, photoPath: Uri) {
            // Decodes the URI as a bitmap and loads it asynchronously into the view passed by the
            // binding.
            Glide.with(view.context)
                .asBitmap()
                .load(photoPath)
                .into(view)
        }
    }
}
