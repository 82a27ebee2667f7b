package com.melbera.view.cropnew

import android.app.ProgressDialog
import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.provider.MediaStore
import android.text.TextUtils
import androidx.exifinterface.media.ExifInterface
import java.io.Closeable
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/** File, EXIF and background helpers of the crop screen. */
class CropUtilNew {
    companion object {

        fun closeSilently(closeable: Closeable?) {
            try {
                // A null closeable does nothing. Any Throwable from close, Errors included, is
                // dropped.
                closeable?.close()
            } catch (ignored: Throwable) {
            }
        }

        /** Rotation (0, 90, 180 or 270) the EXIF orientation tag of the file asks for. */
        fun getExifRotation(imageFile: File?): Int {
            if (imageFile == null) return 0
            return try {
                // Missing, undefined and flipped orientations all give 0.
                when (ExifInterface(imageFile.absolutePath).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)) {
                    ExifInterface.ORIENTATION_ROTATE_90 -> 90
                    ExifInterface.ORIENTATION_ROTATE_180 -> 180
                    ExifInterface.ORIENTATION_ROTATE_270 -> 270
                    else -> 0
                }
            } catch (e: IOException) {
                // An unreadable or missing file gives 0.
                0
            }
        }

        /** Copies the EXIF orientation tag of the source file to the destination file. */
        fun copyExifRotation(sourceFile: File?, destFile: File?): Boolean {
            if (sourceFile == null || destFile == null) return false
            return try {
                val exifSource = ExifInterface(sourceFile.absolutePath)
                val exifDest = ExifInterface(destFile.absolutePath)
                exifDest.setAttribute(ExifInterface.TAG_ORIENTATION, exifSource.getAttribute(ExifInterface.TAG_ORIENTATION))
                // saveAttributes rewrites the destination file. A missing file, or a format
                // ExifInterface can't write, gives false.
                exifDest.saveAttributes()
                true
            } catch (e: IOException) {
                false
            }
        }

        /**
         * The file behind a file or content Uri: the path itself, the media store's DATA column, or,
         * when the provider gives no path, a copy of its content in the cache folder.
         */
        fun getFromMediaUri(context: Context, resolver: ContentResolver, uri: Uri?): File? {
            if (uri == null) return null
            if (ContentResolver.SCHEME_FILE == uri.scheme) {
                // A file Uri without a path gives null.
                return uri.path?.let { File(it) }
            } else if (ContentResolver.SCHEME_CONTENT == uri.scheme) {
                try {
                    resolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use { cursor ->
                        if (cursor.moveToFirst()) {
                            val columnIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                            if (columnIndex != -1) {
                                val filePath = cursor.getString(columnIndex)
                                // A null or empty path falls through to the copy.
                                if (!TextUtils.isEmpty(filePath)) return File(filePath)
                            }
                        }
                    }
                } catch (e: IllegalArgumentException) {
                    // no DATA column: copied below
                } catch (e: SecurityException) {
                    // Without permission, no copy is tried either.
                    return null
                }
                // Also reached when the query gives no cursor, no row or no DATA column.
                return copyToCache(context, resolver, uri)
            }
            return null
        }

        private fun copyToCache(context: Context, resolver: ContentResolver, uri: Uri): File? {
            return try {
                // With no stream, no file is made.
                val input = resolver.openInputStream(uri) ?: return null
                // Each call makes a new temp file in the cache folder. Nothing here deletes it, so
                // the caller owns it.
                val file = File.createTempFile("image", ".tmp", context.cacheDir)
                input.use { source -> FileOutputStream(file).use { source.copyTo(it) } }
                file
            } catch (e: IOException) {
                null
            }
        }

        /**
         * Runs job on its own thread behind a progress dialog that can't be cancelled; the dialog is
         * closed through handler when the job ends, or when the activity is destroyed first.
         */
        fun startBackgroundJob(activity: MonitoredActivityNew, title: String, message: String, job: Runnable, handler: Handler) {
            // Indeterminate, and not cancelable, so Back can't close it while the job runs.
            val dialog = ProgressDialog.show(activity, title, message, true, false)
            Thread(BackgroundJob(activity, job, dialog, handler)).start()
        }
    }

    private class BackgroundJob(
        private val activity: MonitoredActivityNew,
        private val job: Runnable,
        private val dialog: ProgressDialog,
        private val handler: Handler
    ) : MonitoredActivityNew.LifeCycleListener, Runnable {

        private val cleanupRunner = Runnable {
            activity.removeLifeCycleListener(this)
            // Dismissed only while the dialog still has a window.
            if (dialog.window != null) dialog.dismiss()
        }

        init {
            // Registered on the caller's thread before the job's thread starts.
            activity.addLifeCycleListener(this)
        }

        override fun run() {
            try {
                job.run()
            } finally {
                // In finally, so the dialog closes even when the job throws; the exception still
                // ends the thread.
                handler.post(cleanupRunner)
            }
        }

        override fun onActivityDestroyed(activity: MonitoredActivityNew) {
            // Run at once; then any copy a finished job has posted is removed so it does not run
            // again.
            cleanupRunner.run()
            handler.removeCallbacks(cleanupRunner)
        }

        override fun onActivityStopped(activity: MonitoredActivityNew) {
            // Hidden rather than dismissed, so onActivityStarted can show it again.
            dialog.hide()
        }

        override fun onActivityStarted(activity: MonitoredActivityNew) {
            dialog.show()
        }
    }
}
