/*
 * Connects the photo screen with the network layer. Clicks and server replies both reach observers
 * of this Observable: a click arrives as a View, and a request outcome arrives as a CommonResult.
 * The delete and enlarge requests each build a URL and parameter map through UrlParserNew and
 * create a call on the shared Retrofit interface. They enqueue it with this object as listener and
 * add it to RetroConnectNew.mCallList. Below Android M the permission checks are skipped;
 * otherwise the camera check leads into the camera-storage check before the front camera opens,
 * while the storage check alone opens the gallery.
 */
package com.melbera.viewmodel.photo

import android.os.Build
import android.view.View
import com.melbera.model.api.CommonResult
import com.melbera.model.api.ConstantsNew
import com.melbera.model.api.NetRequestListenerNew
import com.melbera.model.api.RetroConnectNew
import com.melbera.model.api.UrlParserNew
import com.melbera.model.api.entity.ApiInterface
import com.melbera.model.api.entity.BasicCommonParserNew
import com.melbera.model.preferences.SharedDataFile
import com.melbera.util.ExceptionTrack
import com.melbera.util.MmatchApplication
import com.melbera.util.RequestTypeNew
import com.melbera.view.photo.PhotoActivity
import java.util.Observable
import retrofit2.Call
import retrofit2.Response

class AddPhotoViewModel(var context: PhotoActivity) : Observable(), NetRequestListenerNew {
    /**
     * Null when retrofit() returns null; both request methods then create no call and send
     * nothing.
     */
    private val retroApiCall: ApiInterface? = RetroConnectNew.getInstance().retrofit()?.create(ApiInterface::class.java)
    private val exceptiontrack: ExceptionTrack

    fun clickAction(view: View) {
        // java.util.Observable ignores notifyObservers unless setChanged was called first, so
        // every notify in this class is preceded by it.
        setChanged()
        notifyObservers(view)
    }

    fun deletePhotoAPIcall(deletePhotoId: String) {
        var call: Call<BasicCommonParserNew>? = null
        try {
            val photoDeleteCall = UrlParserNew.urlGenerator(RequestTypeNew.DELETE_PHOTO, "", "")
            val aParams = UrlParserNew.getAPIParam(RequestTypeNew.DELETE_PHOTO, arrayOf(deletePhotoId))
            // The safe call means that if getAPIParam returns null, no FROMPAGE entry is added.
            aParams?.put("FROMPAGE", "REGISTRATION")
            if (retroApiCall != null) {
                // The id travels as its own argument to deletephoto, separate from the parameter
                // map.
                val MMMATRI: String = MmatchApplication.getMatriID()
                call = retroApiCall.deletephoto(photoDeleteCall, aParams, MMMATRI)
            }
            if (call != null) {
                RetroConnectNew.getInstance().addToEnqueue(call, this, RequestTypeNew.DELETE_PHOTO)
            }
            if (call != null) {
                call.let { RetroConnectNew.mCallList.add(it) }
            }
        } catch (e: Exception) {
            exceptiontrack.TrackLog(e)
        }
    }

    override fun onReceiveError(requestCode: Int, error: String, apiUrl: String) {
        setChanged()
        // Status 2 with a null response marks failure; observers tell delete from enlarge by
        // requestCode, the RequestTypeNew given to addToEnqueue.
        notifyObservers(CommonResult(requestCode, null, apiUrl, 2, error))
    }

    override fun onReceiveResult(requestCode: Int, response: Response<*>, apiUrl: String) {
        setChanged()
        notifyObservers(CommonResult(requestCode, response, apiUrl, 1, ""))
    }

    fun cameraPermissionCheck() {
        // Only a return of 1 proceeds, so on M and above the front camera opens only when both
        // PHOTO and CAMERASTORAGE checks return 1.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ConstantsNew.checkPermissions(context, "PHOTO") == 1) {
            cameraStoragePermissionCheck()
        }
    }

    fun cameraStoragePermissionCheck() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ConstantsNew.checkPermissions(context, "CAMERASTORAGE") == 1) {
            context.invokeFrontCamera()
        }
    }

    fun enlargePhotoAPIcall() {
        try {
            val photoDisplayCall = UrlParserNew.urlGenerator(RequestTypeNew.ENLARGE_PHOTO, "", "")
            // Unlike delete, the id comes from the MMMATRI preference with default "". The cast
            // sits inside the try, so a non-String value is logged and no request is sent.
            val MMMATRI = SharedDataFile.sharedDataContext().getPref("MMMATRI", "") as String
            val aParams = UrlParserNew.getAPIParam(RequestTypeNew.ENLARGE_PHOTO, arrayOf(MMMATRI))
            // The same id is used both as the request parameter and as the separate argument.
            val photoCall = if (retroApiCall != null) retroApiCall.enlargephotodisplay(photoDisplayCall, aParams, MMMATRI) else null
            if (photoCall != null) {
                RetroConnectNew.getInstance().addToEnqueue(photoCall, this, RequestTypeNew.ENLARGE_PHOTO)
            }
            if (photoCall != null) {
                photoCall.let { RetroConnectNew.mCallList.add(it) }
            }
        } catch (e: Exception) {
            exceptiontrack.TrackLog(e)
        }
    }

    fun storagePermissionCheck() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ConstantsNew.checkPermissions(context, "STORAGE") == 1) {
            context.openGallery()
        }
    }

    init {
        // TrackLog in both catch blocks depends on this assignment.
        exceptiontrack = ExceptionTrack.getInstance()
    }
}
