/*
 * Groups every device image into albums by bucket name, using a single MediaStore query sorted
 * newest first. A LinkedHashMap keeps the albums in the order their newest pictures appear, so the
 * album with the latest picture comes first. The albums are built synchronously when the view is
 * created and shown in a two-column grid through GalleryAlbumAdapterNew.
 */
package com.melbera.view.photo.load

import android.content.ContentUris
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melbera.R
import com.melbera.model.photo.GalleryPhotoAlbumNew
import com.melbera.util.ExceptionTrack

/**
 * The albums of the device's pictures, from the MediaStore: one row a bucket, with its newest
 * picture as the cover and its picture count. A tap opens the album (GalleryAlbumViewModelNew).
 */
class GalleryFolderFragment : Fragment() {
    private val exceptiontrack = ExceptionTrack.getInstance()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout's root is the RecyclerView itself.
        val recyclerView = inflater.inflate(R.layout.fragment_gallery_folder, container, false) as RecyclerView
        recyclerView.layoutManager = GridLayoutManager(activity, 2)
        recyclerView.adapter = GalleryAlbumAdapterNew(requireActivity(), loadAlbums(), false)
        return recyclerView
    }

    private fun loadAlbums(): ArrayList<GalleryPhotoAlbumNew> {
        // Insertion order is kept. Buckets first met at rows 0, 3 and 7 appear in that order.
        val albums = LinkedHashMap<String, GalleryPhotoAlbumNew>()
        val projection = arrayOf(
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DATE_TAKEN
        )
        try {
            requireActivity().contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null,
                MediaStore.Images.Media.DATE_TAKEN + " DESC"
            )?.use { cursor ->
                val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
                val bucketColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
                val dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                val dateColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_TAKEN)
                while (cursor.moveToNext()) {
                    // Rows without a bucket name are neither grouped nor counted.
                    val bucketName = cursor.getString(bucketColumn) ?: continue
                    var album = albums[bucketName]
                    if (album == null) {
                        // the rows come newest first, so the first row of a bucket is its cover
                        album = GalleryPhotoAlbumNew()
                        album.bucketName = bucketName
                        // The first row met for a bucket sets its cover path, Uri and date. Later
                        // rows only add to the count.
                        album.data = cursor.getString(dataColumn)
                        album.dataUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(idColumn))
                        album.dateTaken = cursor.getString(dateColumn)
                        albums[bucketName] = album
                    }
                    // Every row counts, including the cover's, so a bucket met in three rows gets
                    // 3.
                    album.totalCount = album.totalCount + 1
                }
            }
        } catch (e: Exception) {
            // On failure, the albums built so far are still shown.
            exceptiontrack.TrackLog(e)
        }
        // A fresh list of the map's values, in the map's order.
        return ArrayList(albums.values)
    }
}
