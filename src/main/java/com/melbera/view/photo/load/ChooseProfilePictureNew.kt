/*
 * Reads the album's images from the MediaStore once, newest first, and hands them to the grid
 * adapter. Two public methods let code outside this class set the title and the Done button's
 * visibility. Done goes through returnSelection. One picture with a file path goes to the crop
 * screen and comes back through onActivityResult. Any other pick returns content Uris at once
 * through returnPhotos. The selection only reaches the caller when at least one picture is picked.
 */
package com.melbera.view.photo.load

import android.app.Activity
import android.content.ContentUris
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.GridView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.melbera.R
import com.melbera.model.photo.CustomGalleryNew
import com.melbera.util.BaseActivity
import com.melbera.util.ExceptionTrack
import com.melbera.view.cropnew.CropNew
import com.melbera.viewmodel.photo.ImageBrowserNew

/**
 * The pictures of one album ("AlbumName") in a grid (GalleryAdapterNew), picked up to
 * Constants.DEFAULT_IMAGE_UPLOAD_MAX_COUNT. Done returns the picked pictures' Uris under
 * "selectedPhoto"; a single pick is cropped square first (CropNew) and returns the cropped file
 * (nothing when the crop screen can't read it).
 */
class ChooseProfilePictureNew : BaseActivity() {
    /**
     * Logs the exceptions caught while reading the MediaStore.
     */
    private val exceptiontrack = ExceptionTrack.getInstance()
    /**
     * Set in onCreate, before the Done button can be tapped.
     */
    private lateinit var galleryAdapter: GalleryAdapterNew
    private lateinit var toolbarTitle: TextView
    private lateinit var uploadPhotoBtn: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_profile_picture_new)
        setSupportActionBar(findViewById<View>(R.id.toolbar) as Toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_left)
        supportActionBar?.title = null
        // The chat icon is hidden when the layout has one.
        findViewById<View>(R.id.chat_lay)?.visibility = View.GONE
        toolbarTitle = findViewById<View>(R.id.toolbar_title) as TextView
        // Without an album name, the title falls back to the generic album text.
        toolbarTitle.text = intent.getStringExtra("AlbumName") ?: getString(R.string.album)
        uploadPhotoBtn = findViewById<View>(R.id.uploadPhotoBtn) as TextView
        uploadPhotoBtn.setOnClickListener { returnSelection() }

        // The photos are read synchronously here, once per onCreate, before the grid is shown.
        galleryAdapter = GalleryAdapterNew(this, 0, loadAlbumPhotos(intent.getStringExtra("AlbumName")), false)
        (findViewById<View>(R.id.galleryGrid) as GridView).adapter = galleryAdapter
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    /**
     * Returns only the images whose bucket display name equals albumName, newest picture first.
     */
    private fun loadAlbumPhotos(albumName: String?): ArrayList<CustomGalleryNew> {
        val photos = ArrayList<CustomGalleryNew>()
        val projection = arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA)
        try {
            // A null name is replaced so that the selection arguments never hold null.
            contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " = ?", arrayOf(albumName ?: ""),
                MediaStore.Images.Media.DATE_TAKEN + " DESC"
            )?.use { cursor ->
                val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
                // A missing column throws here. The catch below then returns whatever rows were
                // already collected.
                val dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                while (cursor.moveToNext()) {
                    val photo = CustomGalleryNew()
                    // A row with no file path keeps sdcardPath empty, so returnSelection will not
                    // crop it and returns its Uri instead.
                    photo.sdcardPath = cursor.getString(dataColumn) ?: ""
                    // A content Uri built from the row's _ID. It is what multi-picks return.
                    photo.sdcardUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(idColumn))
                    photos.add(photo)
                }
            }
        } catch (e: Exception) {
            // The grid still shows the rows read before the failure, possibly none.
            exceptiontrack.TrackLog(e)
        }
        return photos
    }

    /** Shows the number picked as the title; with none picked the Done button goes. */
    fun selectedPhotoCount(title: String, count: Int) {
        toolbarTitle.text = title
        // A nonzero count does not show the button here. makeuploadvisible does that.
        if (count == 0) uploadPhotoBtn.visibility = View.GONE
    }

    fun makeuploadvisible() {
        uploadPhotoBtn.visibility = View.VISIBLE
    }

    /**
     * For example, one picture with a path goes to cropping, two pictures return both Uris, and
     * none returns nothing so the screen stays open.
     */
    private fun returnSelection() {
        val selected = galleryAdapter.getSelected()
        if (selected.size == 1 && selected[0].sdcardPath != "") {
            // a single picture is cropped square into a new file first
            val output = Uri.fromFile(ImageBrowserNew.getOutputMediaFile(applicationContext))
            CropNew.of(arrayOf(selected[0].sdcardPath), output, selected[0].sdcardPath).asSquare().start(this, 0)
            return
        }
        val paths = ArrayList<String>()
        for (photo in selected) paths.add(photo.sdcardUri.toString())
        returnPhotos(paths)
    }

    private fun returnPhotos(paths: ArrayList<String>) {
        // With nothing to return, the screen stays open and no result is set.
        if (paths.isEmpty()) return
        // The "selectedPhoto" key is the one ManagePhotosNew reads in its onActivityResult.
        setResult(Activity.RESULT_OK, Intent().putStringArrayListExtra("selectedPhoto", paths))
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // a picture the crop screen can't read (CropNew.RESULT_ERROR) is not picked
        if (requestCode == CropNew.REQUEST_CROP && resultCode == Activity.RESULT_OK) {
            // The crop screen reports the cropped file's Uri under EXTRA_OUTPUT. Without it,
            // nothing is returned.
            val cropped = data?.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT) ?: return
            returnPhotos(arrayListOf(cropped.toString()))
        }
    }
}
