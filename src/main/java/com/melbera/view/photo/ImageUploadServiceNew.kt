/*
 * Uploads one or more local photos as multipart requests on the IntentService worker thread and
 * reports each outcome through local broadcasts on the upload action. onHandleIntent copies the
 * intent extras into instance fields, then uploadPictures walks the path array. Each file of at
 * least 1 MB is first downsampled via calculateInSampleSizeEx and re-encoded as JPEG. startUpload
 * then builds a request whose endpoint and extra fields depend on pageFrom. Both broadcast methods
 * read the shared uploadResp field, so it must hold the current path's result before they run, and
 * every listed file is deleted after the loop.
 */
package com.melbera.view.photo

import android.app.IntentService
import android.app.Service
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build

import com.melbera.R
import com.melbera.model.api.ConstantsNew
import com.melbera.model.api.NetRequestListenerNew
import com.melbera.model.api.RetroConnectNew
import com.melbera.model.api.UrlParserNew
import com.melbera.model.api.entity.BasicCommonParserNew
import com.melbera.model.api.preference.StoreSharedPrefData
import com.melbera.model.photo.MultipartUtilityNew
import com.melbera.model.photo.PhotoUploadNew
import com.melbera.model.preferences.SharedDataFile
import com.melbera.util.Config
import com.melbera.util.ExceptionTrack
import com.melbera.util.MmatchApplication
import com.melbera.util.RequestTypeNew
import com.melbera.viewmodel.photo.ImageBrowserNew

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

import kotlin.math.roundToInt

import retrofit2.Response

/**
 * IntentService handles start intents one at a time on a single worker thread, so each
 * onHandleIntent call overwrites the per-run fields below before its own upload loop reads them.
 */
class ImageUploadServiceNew : IntentService("com.melbera"), NetRequestListenerNew {
    /**
     * Entries of re-encoded files are replaced in place by their JPEG copy, and the whole array
     * goes out with every success broadcast.
     */
    private var uploadImgPaths: Array<String>? = null
    /**
     * Reset to null before each path's attempt, so a failure cannot report the previous path's
     * response.
     */
    private var uploadResp: PhotoUploadNew? = null

    /**
     * Set to "1" only for index 0 on the add-photo page; together with setMainPhoto it decides
     * whether MAINPHOTO is sent.
     */
    private var firstPhoto = ""
    private var isCropped: Boolean = false
    private var pageFrom = ""
    private var setMainPhoto: Boolean = false
    private val exceptiontrack = ExceptionTrack.getInstance()

    /**
     * Reads only the bounds, takes the smaller of the rounded height and width ratios, then raises
     * the factor until the sampled pixel count is at most twice the target area. Example: 800 wide
     * by 1000 high with a 180 by 180 target gives ratios 4 and 6, so 4; then 800000 / 16 = 50000
     * is within the cap of 64800, so 4 is returned.
     */
    @SuppressWarnings("deprecation")
    private fun calculateInSampleSizeEx(filename: String, newWidth: Int, newHeight: Int): Int {
        val options = BitmapFactory.Options()
        try {
            options.inJustDecodeBounds = true
            val fis = FileInputStream(filename)
            val bis = BufferedInputStream(fis)
            options.inSampleSize = 4
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                options.inPurgeable = true
                options.inInputShareable = true
            }

            // With inJustDecodeBounds set this fills outWidth and outHeight without allocating
            // pixels; any exception is swallowed and the arithmetic below runs on whatever the
            // options hold.
            BitmapFactory.decodeStream(bis, null, options)
            fis?.close()
        } catch (e: Exception) {
            // decoding the bounds is best effort
        }


        // Raw height and width of image
        val height = options.outHeight
        val width = options.outWidth
        var inSampleSize = 1

        // An image within the target in both dimensions keeps 1 here, though the pixel-cap loop
        // below can still raise it.
        if (height > newHeight || width > newWidth) {
            inSampleSize = (height.toFloat() / newHeight.toFloat()).roundToInt()
            val widthRatio = (width.toFloat() / newWidth.toFloat()).roundToInt()
            // use the smaller of the two ratios
            if (inSampleSize >= widthRatio) {
                inSampleSize = widthRatio
            }
        }

        val totalPixels = (width * height).toFloat()

        val totalReqPixelsCap = (newWidth * newHeight * 2).toFloat()

        while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
            inSampleSize++
        }
        return inSampleSize
    }

    /**
     * Errors reported to this listener produce no broadcast.
     */
    override fun onReceiveError(requestCode: Int, response: String, apiUrl: String) {}

    /**
     * Only PHOTO_CROP is handled: ERRCODE 0 with RESPONSECODE 1 sends the success broadcast, which
     * carries uploadResp's fields rather than this reply's; anything else sends a failure with the
     * reply's MSG.
     */
    override fun onReceiveResult(requestCode: Int, response: Response<*>, apiUrl: String) {
        try {
            when (requestCode) {
                RequestTypeNew.PHOTO_CROP -> {
                    val basicCommonParser = RetroConnectNew.instance.dataConvertor(response as Response<*>, BasicCommonParserNew::class.java) as BasicCommonParserNew?
                    if (basicCommonParser != null && basicCommonParser.ERRCODE == 0 &&
                            basicCommonParser.RESPONSECODE == 1 ) {
                        sendSuccessBroadcast()
                    } else {
                        sendFailureBroadCast(basicCommonParser?.MSG)
                    }
                }

            }

        } catch (e: Exception) {
            exceptiontrack.TrackLog(e)
        }

    }

    /**
     * Loaded in onHandleIntent and sent by startUpload only for the selfie page when livenessFlag
     * is 1.
     */
    var livenessFlag: Int = 0
    var liveness_status: Int = 0
    var liveness_response: String = ""

    private fun sendFailureBroadCast(msg: String?) {
        val failureIntent = Intent(ConstantsNew.getUploadAction(this@ImageUploadServiceNew))
        // A null or empty message is replaced by the try-again text, so listeners always get
        // something to show.
        failureIntent.putExtra("MSG", if (Config.getInstance().isNullOrEmpty(msg)) getString(
                    R.string.try_again
            ) else msg)
        failureIntent.putExtra("CompleteStatus", false)
        if (pageFrom == ConstantsNew.takeSelfieField) {
            // Taken from uploadResp, so it is null when the upload produced no response.
            failureIntent.putExtra("selfieStatus", uploadResp?.SELFIESTATUS)
        }
        LocalBroadcastManager.getInstance(this@ImageUploadServiceNew).sendBroadcast(failureIntent)
    }

    private fun sendSuccessBroadcast() {
        val successIntent = Intent(ConstantsNew.getUploadAction(this@ImageUploadServiceNew))
        successIntent.putExtra("RESPONSECODE", uploadResp?.RESPONSECODE)
        successIntent.putExtra("ERRCODE", uploadResp?.ERRCODE)
        successIntent.putExtra("MSG", uploadResp?.MSG)
        // Sent after each successful path, so a batch of several paths yields several success
        // broadcasts.
        successIntent.putExtra("AllImgPaths", uploadImgPaths)
        successIntent.putExtra("CompleteStatus", true)
        if (pageFrom == ConstantsNew.takeSelfieField) {
            successIntent.putExtra("selfieStatus", uploadResp?.SELFIESTATUS)
        }
        LocalBroadcastManager.getInstance(this@ImageUploadServiceNew).sendBroadcast(successIntent)
    }

    private fun startUpload(path: String): PhotoUploadNew {
        var resp: PhotoUploadNew? = null
        try {
            val lang = ConstantsNew.checkLanguage()
            val url = when {
                // Any other pageFrom value leaves the URL empty; the add-more page shares the
                // add-photo endpoint but never sends MAINPHOTO.
                pageFrom == ConstantsNew.addPhotoField || pageFrom == ConstantsNew.addMorePhotoField -> UrlParserNew.httpsImageBasePath + "/photo/addphoto.php"
                pageFrom == ConstantsNew.takeSelfieField -> UrlParserNew.httpsImageBasePath + "/photo/selfiephoto.php"
                else -> ""
            }

            val multipart = MultipartUtilityNew(url)
            multipart.apply {
                // Session values come from shared preferences and default to empty strings when
                // absent.
                addField("ID", SharedDataFile.sharedDataContext().getPref("MMMATRI", "") as String)
                addField("ENCID", SharedDataFile.sharedDataContext().getPref("MMENC", "") as String)
                addField("TOKENID", SharedDataFile.sharedDataContext().getPref("MMTOKEN", "") as String)
                addField("OUTPUTTYPE", "2")
                addField("APPTYPE", 105.toString())
                addField("APPVERSION", "4.0")
                addField("APPVERSIONCODE", 38.toString())
                addField("LANG", lang)
                if (pageFrom == ConstantsNew.addPhotoField) {
                    val source = StoreSharedPrefData.INSTANCE.getPref("SOURCE", "", MmatchApplication.getContext()) as String
                    // Sent only for the first path of an add-photo batch, and only when
                    // setMainPhoto was requested.
                    if (setMainPhoto && firstPhoto == "1") {
                        addField("MAINPHOTO", "1")
                        addField("SOURCE", source)
                    }
                }else if(pageFrom == ConstantsNew.takeSelfieField){
                    val source = StoreSharedPrefData.INSTANCE.getPref("SOURCE", "", MmatchApplication.getContext()) as String
                    addField("SOURCE", source)

                    if (livenessFlag == 1) {
                        addField("LIVENESS",liveness_status.toString())
                        addField("LIVENESSRESPONSE", liveness_response)
                    }
                }

                val memberSince = SharedDataFile.sharedDataContext().getPref("MMTIMECREATED", "") as String
                addField("TIMECREATED", memberSince)
                addImageFile("UPLOADPHOTO", File(path))
            }
            resp = multipart.finish(pageFrom)
        } catch (e: IOException) {
            e.printStackTrace()
            // The exception text becomes the message, and rethrowing makes uploadPictures skip its
            // own broadcast for this path.
            sendFailureBroadCast(e.toString())
            throw e
        }

        // Throws if the multipart upload threw IOException (after a failure broadcast) or finish
        // returned null. The caller catches this, and uploadResp is then null for this path.
        return resp!!

    }

    /**
     * Each path ends in one broadcast: success, a failure sent inside startUpload, or a failure
     * sent here.
     */
    private fun uploadPictures() {
        for (i in uploadImgPaths!!.indices) {
            val file = File(uploadImgPaths!![i])
            val fileSizeInBytes = file.length()
            val fileSizeInKB = fileSizeInBytes / 1024
            val fileSizeInMB = fileSizeInKB / 1024
            try {
                // Integer division means only files of at least 1048576 bytes qualify; a 1000 KB
                // file is uploaded unchanged.
                if (fileSizeInMB >= 1) {
                    val fileInputStream = FileInputStream(uploadImgPaths!![i])
                    val o2 = BitmapFactory.Options()
                    o2.inJustDecodeBounds = false
                    val fileInputStreamBuffer = BufferedInputStream(fileInputStream)
                    val image_size = 180
                    o2.inSampleSize = calculateInSampleSizeEx(uploadImgPaths!![i], image_size, image_size)
                    o2.inPurgeable = true
                    o2.inInputShareable = true
                    val bitmap: Bitmap? = BitmapFactory.decodeStream(fileInputStreamBuffer, null, o2)

                    fileInputStream.close()
                    fileInputStreamBuffer.close()

                    val img = ImageBrowserNew.getOutputMediaFile(applicationContext).toString()
                    val fos = FileOutputStream(img)
                    if (bitmap != null) {
                        // The array entry is replaced only after a successful decode; a null
                        // bitmap throws into the catch, which logs it and uploads the original
                        // path.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                        uploadImgPaths!![i] = img
                        fos.close()
                    } else {
                        throw NullPointerException()
                    }
                }
            } catch (e: Exception) {
                exceptiontrack.TrackLog(e)
            }

            uploadResp = null
            try {
                if (pageFrom == ConstantsNew.addPhotoField) {
                    // Indexes the loop, so only the first path of the batch can request the main
                    // photo.
                    firstPhoto = if (i == 0) "1" else "0"
                }
                uploadResp = startUpload(uploadImgPaths!![i])

            } catch (e: IOException) {
                // startUpload has already sent the failure broadcast for this path.
                continue
            } catch (e: Exception) {
                e.printStackTrace()
            }


            // Success needs PHOTOID, PHOTOURL and PATH present with RESPONSECODE 1 and ERRCODE 0;
            // no response gives the default message, and any other response fails with its own
            // MSG.
            val msg = when {
                uploadResp?.PHOTOID != null &&
                        uploadResp?.PHOTOURL != null &&
                        uploadResp?.PATH != null &&
                        uploadResp?.RESPONSECODE == 1 && uploadResp?.ERRCODE == 0 -> {
                    sendSuccessBroadcast()
                    continue
                }
                uploadResp == null -> {
                    sendFailureBroadCast(null)
                    continue
                }
                else -> {
                    uploadResp?.MSG
                }
            }

            sendFailureBroadCast(msg)

        }
        // Set once after the loop, whatever number of paths succeeded.
        PhotoActivity.photoUploadState = true
        // Deletes every listed file: the JPEG copy for re-encoded entries, otherwise the path that
        // came in the intent.
        for (i in uploadImgPaths!!.indices) {
            val fdelete = File(uploadImgPaths!![i])
            fdelete.delete()
        }
    }

    override fun onDestroy() {
        stopSelf()
        super.onDestroy()
    }

    override fun onHandleIntent(intent: Intent?) {
        try {
            // Without network the run ends with no broadcast, so listeners hear nothing for these
            // paths.
            if (!Config.getInstance().isNetworkAvailable()) {
                return
            }
            // The cast expects the preference to hold an Int, defaulting to 0.
            livenessFlag = StoreSharedPrefData.INSTANCE.getPref(
                "LIVENESSFLAG",
                0, this
            ) as Int
            val isCroppedIntent = intent?.getBooleanExtra("isCropped", false)
            // isCroppedIntent is null only when the intent is null; that case throws into the
            // catch, which logs it and stops the service.
            if (intent != null && isCroppedIntent != null) {

                isCropped = isCroppedIntent
                // A missing extra becomes the string "null", which matches no page constant, so
                // startUpload would build an empty URL.
                pageFrom = intent.getStringExtra("FromPage").toString()
                setMainPhoto = intent.getBooleanExtra("setMainPhoto", false)
                // A missing extra leaves the array null, and the first !! in uploadPictures throws
                // into the catch below.
                uploadImgPaths = intent.getStringArrayExtra("AllImgPaths")
                if (livenessFlag == 1 && pageFrom == ConstantsNew.takeSelfieField) {
                    liveness_status = intent.getIntExtra("liveness_status", 0)
                    liveness_response = intent.getStringExtra("liveness_response").toString()
                }
                uploadPictures()
            } else {
                throw NullPointerException()
            }


        } catch (e: Exception) {
            exceptiontrack.TrackLog(e)
            stopSelf()
        }

    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // Calling super still queues the intent for onHandleIntent; START_NOT_STICKY keeps a
        // killed process from recreating the service without new start intents.
        return Service.START_NOT_STICKY
    }
}
