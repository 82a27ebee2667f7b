/*
 * Connects an edit-preferences screen to the network layer through java.util.Observable: view
 * clicks and API outcomes both reach observers through setChanged followed by notifyObservers.
 * Each request builds its parameters with UrlParserNew, makes a Retrofit call for the member ID
 * read in init, and enqueues it on RetroConnectNew with this object as listener. Answers come back
 * later through onReceiveResult or onReceiveError wrapped in a CommonResult, so observers get
 * either a View or a CommonResult and must check which. The preference fetch fires on ON_CREATE
 * when the object observes a lifecycle.
 */
package com.melbera.viewmodel.editprofile

import android.app.Activity
import android.view.View

import com.melbera.R
import com.melbera.model.api.CommonResult
import com.melbera.model.api.ConstantsNew
import com.melbera.model.api.NetRequestListenerNew
import com.melbera.model.api.RetroConnectNew
import com.melbera.model.api.UrlParserNew
import com.melbera.model.api.entity.ApiInterface
import com.melbera.model.api.entity.EditProfileParser
import com.melbera.model.api.entity.RegisterParser
import com.melbera.model.api.entity.ResidenceDetParser
import com.melbera.util.ExceptionTrack
import com.melbera.util.MmatchApplication
import com.melbera.util.RequestTypeNew

import androidx.collection.ArrayMap
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import java.util.Observable

import retrofit2.Call
import retrofit2.Response

class EditPreferencesViewModel(var mActivity: Activity) : Observable(), NetRequestListenerNew, LifecycleObserver {
    var retroApiCall: ApiInterface? = null
    var editPrefValue: EditProfileParser.PartnerInfo? = null
    private val exceptiontrack: ExceptionTrack
    /**
     * Read once in init and sent as the member ID with every request made here.
     */
    private var matriID: String

    fun onClickEvent(view: View) {
        // Observable ignores notifyObservers unless setChanged was called first, so each
        // notification needs both calls in this order.
        setChanged()
        this.notifyObservers(view)
    }

    override fun onReceiveError(requestType: Int, error: String, apiUrl: String) {
        setChanged()
        // The error path passes a null response with 2, while onReceiveResult passes the response
        // with 1, so observers tell the outcomes apart by that field.
        notifyObservers(CommonResult(requestType, null, apiUrl, 2, error))
    }

    override fun onReceiveResult(requestType: Int, response: Response<*>, apiUrl: String) {
        setChanged()
        notifyObservers(CommonResult(requestType, response, apiUrl, 1, ""))
    }

    fun getLocationApiCall(input: CharSequence) {
        val apiParam = ArrayMap<String, String>()
        apiParam["q"] = input.toString()
        // The typed text goes out as the "q" parameter; the answer arrives later in
        // onReceiveResult tagged GETRESIDENCEDET.
        val call: Call<ResidenceDetParser> = retroApiCall!!.residenceDetAPICall(matriID, apiParam)
        RetroConnectNew.getInstance().addToEnqueue(call, this, RequestTypeNew.GETRESIDENCEDET)
    }

    fun ppUpdateSubmitApiCall(requestType: Int, editForm: String, fromValue: String, toValue: String) {

        var call: Call<RegisterParser>? = null
        try {
            var apiParam: ArrayMap<String, String>? = null
            // Height and age are ranges, so both ends are sent; the other branches ignore toValue.
            if (requestType == RequestTypeNew.PP_EDIT_HEIGHT || requestType == RequestTypeNew.PP_EDIT_AGE) {
                val params = arrayOf<String>(editForm, fromValue, toValue)
                apiParam = UrlParserNew.getAPIParam(requestType, params)
            } else if (requestType == RequestTypeNew.PP_EDIT_CURRENT_LOCATION) {
                // fromValue carries three location parts separated by "-"
                val value = fromValue.split("-").toTypedArray()
                // Parts after the third are dropped, and with fewer than three the index throws,
                // so the catch logs it and nothing is sent: "a-b" fails, while "a-b-c-d" sends a,
                // b and c.
                val params = arrayOf<String>(editForm, value[0], value[1], value[2])

                apiParam = UrlParserNew.getAPIParam(requestType, params)
            } else {
                val params = arrayOf<String>(editForm, fromValue)
                apiParam = UrlParserNew.getAPIParam(requestType, params)
            }
            if (retroApiCall != null) {
                call = retroApiCall!!.editProfileUpdate(matriID, apiParam!!)
            }
            // Every edit is tagged PP_UPDATE for the callback, so the incoming requestType does
            // not show which field changed.
            if (call != null) RetroConnectNew.getInstance().addToEnqueue(call, this, RequestTypeNew.PP_UPDATE)


        } catch (e: Exception) {
            exceptiontrack.TrackLog(e)
        }

    }

    /**
     * The fixed "7" is the only parameter; the answer returns tagged GETMEMBERPREF.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun getMemberPreferences() {
        if (ConstantsNew.isNetworkAvailable) {
            try {
                var call: Call<EditProfileParser>? = null
                val params = arrayOf("7")
                val apiParam = UrlParserNew.getAPIParam(RequestTypeNew.GETMEMBERPREF, params)

                if (retroApiCall != null)
                    call = retroApiCall!!.editProfileFetch(matriID, apiParam)

                if (call != null)
                    RetroConnectNew.getInstance().addToEnqueue(call, this, RequestTypeNew.GETMEMBERPREF)

            } catch (e: Exception) {
                exceptiontrack.TrackLog(e)
            }

        } else {
            // Offline, the user sees a toast and no request is made.
            ConstantsNew.showToastMessage(mActivity.resources.getString(R.string.network_error), MmatchApplication.getContext())

        }
    }

    init {
        // If retrofit() returns null, retroApiCall stays null and the null-checked request paths
        // skip enqueueing.
        val retrofit = RetroConnectNew.getInstance().retrofit()
        retroApiCall = retrofit?.create(ApiInterface::class.java)
        exceptiontrack = ExceptionTrack.getInstance()
        matriID = MmatchApplication.getMatriID()
    }
}
