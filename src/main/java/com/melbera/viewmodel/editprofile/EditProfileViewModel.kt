/*
 * Backs the edit-profile screen as a java.util.Observable: clicks, API results and API errors all
 * reach observers through setChanged and notifyObservers. Photo delete, main-photo change, profile
 * fetch and field update each build parameters with UrlParserNew, create a Retrofit call and
 * enqueue it on RetroConnectNew with this object as listener. The callbacks wrap each outcome in a
 * CommonResult tagged with its request type. Camera and gallery actions first pass runtime
 * permission checks, then call back into EditProfileActivity to open the camera or gallery.
 */
package com.melbera.viewmodel.editprofile

import android.os.Build
import android.view.View

import com.melbera.model.api.CommonResult
import com.melbera.model.api.ConstantsNew
import com.melbera.model.api.NetRequestListenerNew
import com.melbera.model.api.RetroConnectNew
import com.melbera.model.api.UrlParserNew
import com.melbera.model.api.entity.ApiInterface
import com.melbera.model.api.entity.BasicCommonParserNew
import com.melbera.model.api.entity.EditProfileParser
import com.melbera.model.api.entity.RegisterParser
import com.melbera.model.preferences.SharedDataFile
import com.melbera.util.ExceptionTrack
import com.melbera.util.MmatchApplication
import com.melbera.util.RequestTypeNew
import com.melbera.view.editprofile.EditProfileActivity

import java.util.Observable

import retrofit2.Call
import retrofit2.Response

class EditProfileViewModel(private var mActivity: EditProfileActivity) : Observable(), NetRequestListenerNew {
    private var retroApiCall: ApiInterface? = null
    private val exceptiontrack: ExceptionTrack

    /**
     * Forwards the clicked view to observers; without setChanged first, Observable would drop it.
     */
    fun clickAction(v: View) {
        setChanged()
        this.notifyObservers(v)
    }


    fun deletePhotoAPIcall(deletePhotoId: String) {

        try {
            // Builds the DELETE_PHOTO URL with empty extra parts and passes it to the call
            // together with the photo ID parameters.
            val url = UrlParserNew.urlGenerator(RequestTypeNew.DELETE_PHOTO, "", "")
            var call: Call<BasicCommonParserNew>? = null
            val params = arrayOf<String>(deletePhotoId)
            val apiParam = UrlParserNew.getAPIParam(RequestTypeNew.DELETE_PHOTO, params)
            if (retroApiCall != null)
                call = retroApiCall!!.deletephoto(url, apiParam, MmatchApplication.getMatriID())
            if (call != null) RetroConnectNew.getInstance().addToEnqueue(call, this@EditProfileViewModel, RequestTypeNew.DELETE_PHOTO)
            if (call != null)
                // Besides being enqueued, the call is kept in RetroConnectNew's shared call list.
                RetroConnectNew.getMCallList().add(call)

        } catch (e: Exception) {
            exceptiontrack.TrackLog(e)
        }

    }

    fun editProfileRequestApiCall(editForm: String) {
        try {
            var call: Call<EditProfileParser>? = null
            // The member ID comes from SharedDataFile under "MMMATRI" with an empty default, not
            // from MmatchApplication as in the update and delete calls; a non-String value makes
            // the cast throw, which the catch logs.
            val matriId = SharedDataFile.sharedDataContext().getPref("MMMATRI", "") as String
            val params = arrayOf<String>(editForm)
            val apiParam = UrlParserNew.getAPIParam(RequestTypeNew.EDIT_PROFILE, params)
            if (retroApiCall != null)
                call = retroApiCall!!.editProfileFetch(matriId, apiParam)
            if (call != null) RetroConnectNew.getInstance().addToEnqueue(call, this, RequestTypeNew.EDIT_PROFILE)

        } catch (e: Exception) {
            exceptiontrack.TrackLog(e)
        }

    }

    fun editProfileUpdateApiCall(requestType: Int, editForm: String, value: String) {
        try {
            var call: Call<RegisterParser>? = null
            val params = arrayOf<String>(editForm, value)
            // requestType picks the parameter layout and is also the tag on the callback, so
            // observers can tell which field was updated.
            val apiParam = UrlParserNew.getAPIParam(requestType, params)
            if (retroApiCall != null)
                call = retroApiCall!!.editProfileUpdate(MmatchApplication.getMatriID(), apiParam)
            if (call != null) RetroConnectNew.getInstance().addToEnqueue(call, this@EditProfileViewModel, requestType)

        } catch (e: Exception) {
            exceptiontrack.TrackLog(e)
        }

    }

    fun mainPhotoAPIcall(mainPhotoId: String) {
        try {
            var call: Call<BasicCommonParserNew>? = null
            val url = UrlParserNew.urlGenerator(RequestTypeNew.MAIN_PHOTO, "", "")
            val matriId = SharedDataFile.sharedDataContext().getPref("MMMATRI", "") as String
            val params = arrayOf<String>(mainPhotoId)
            val apiParam = UrlParserNew.getAPIParam(RequestTypeNew.MAIN_PHOTO, params)
            if (retroApiCall != null)
                // The main-photo call takes the generated URL, the photo ID parameters and the
                // member ID, and is also added to the shared call list below.
                call = retroApiCall!!.mainphoto(url, apiParam, matriId)
            if (call != null) RetroConnectNew.getInstance().addToEnqueue(call, this@EditProfileViewModel, RequestTypeNew.MAIN_PHOTO)
            if (call != null)
                RetroConnectNew.getMCallList().add(call)
        } catch (e: Exception) {
            exceptiontrack.TrackLog(e)
        }

    }


    override fun onReceiveError(requestType: Int, error: String, apiUrl: String) {
        setChanged()
        // The error path sends a null response with 2, while the success path sends the response
        // with 1.
        notifyObservers(CommonResult(requestType, null, apiUrl, 2, error))
    }

    override fun onReceiveResult(requestType: Int, response: Response<*>, apiUrl: String) {
        setChanged()
        notifyObservers(CommonResult(requestType, response, apiUrl, 1, ""))
    }

    fun cameraPermissionCheck() {
        // Runtime permissions exist only from API 23 (M), so older devices skip the check and
        // continue.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The camera opens only after both the PHOTO and the CAMERASTORAGE checks return 1;
            // any other result stops here.
            if (ConstantsNew.checkPermissions(mActivity, "PHOTO") == 1) cameraStoragePermissionCheck()
        } else cameraStoragePermissionCheck()
    }

    fun cameraStoragePermissionCheck() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ConstantsNew.checkPermissions(mActivity, "CAMERASTORAGE") == 1) mActivity.invokeFrontCamera()
        } else mActivity.invokeFrontCamera()
    }

    fun storagePermissionCheck() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The gallery opens only when the STORAGE check returns 1, or directly below API 23.
            if (ConstantsNew.checkPermissions(mActivity, "STORAGE") == 1) mActivity.openGallery()
        } else mActivity.openGallery()
    }

    init {
        // If retrofit() is null, retroApiCall stays null and every request method here skips
        // enqueueing.
        val retrofit = RetroConnectNew.getInstance().retrofit()
        retroApiCall = retrofit?.create(ApiInterface::class.java)
        exceptiontrack = ExceptionTrack.getInstance()
    }

}
