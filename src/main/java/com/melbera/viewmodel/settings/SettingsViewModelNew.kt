/*
 * Settings screen view model that sends feedback, profile deletion, logout, language, app rating,
 * auto-renewal and membership-detail requests through a shared Retrofit client and passes every
 * outcome to its observers. Each request method builds a parameter map with
 * UrlParserNew.getAPIParam, creates a call on retroApiCall and enqueues it with RetroConnectNew,
 * passing itself as the listener along with a request-type number. RetroConnectNew reports back
 * through onReceiveResult or onReceiveError, which wrap the outcome in a CommonResult and notify
 * observers. settingsAction pushes clicked views through the same channel, so observers must check
 * what kind of object they receive.
 */
package com.melbera.viewmodel.settings

import android.app.Activity
import android.content.Context
import android.view.View

import com.facebook.login.LoginManager
import com.melbera.R
import com.melbera.model.api.CommonResult
import com.melbera.model.api.ConstantsNew
import com.melbera.model.api.NetRequestListenerNew
import com.melbera.model.api.RetroConnectNew
import com.melbera.model.api.UrlParserNew
import com.melbera.model.api.entity.ApiInterface
import com.melbera.model.api.entity.BasicCommonParserNew
import com.melbera.model.api.entity.MembershipDetListParser
import com.melbera.model.api.entity.MembershipSettingsParser
import com.melbera.model.api.preference.StoreSharedPrefData
import com.melbera.util.AnalyticsManager
import com.melbera.util.MmatchApplication
import com.melbera.util.RequestTypeNew
import com.melbera.view.settings.DeleteFragment

import androidx.lifecycle.LifecycleObserver

import java.util.Observable

import retrofit2.Call
import retrofit2.Response
import retrofit2.Retrofit

class SettingsViewModelNew(var mActivity: Activity) : Observable(), LifecycleObserver, NetRequestListenerNew {
    /**
     * Stays null when RetroConnectNew yields no Retrofit instance, and every request method then
     * silently enqueues nothing.
     */
    private var retroApiCall: ApiInterface?
    private var matriID: String = ""
    private var autoRenewalReqType: Int = 0


    /**
     * Creates the API interface once per view model, so all request methods share one client.
     */
    init {
        val retrofit: Retrofit? = RetroConnectNew.instance.retrofit()
        retroApiCall = retrofit?.create(ApiInterface::class.java)
    }

    /**
     * Enqueues without a connectivity check and shows no offline toast.
     */
    fun callFeedBackApi(MMNAME: String, etfeedback: String, from: String) {
        var callObj: Call<BasicCommonParserNew>? = null
        var apiMethodType = RequestTypeNew.DELETE_FEEDBACK
        var type = from
        // A from value of "4" is remapped: the request type becomes 161 and the sent type becomes
        // "3". For example, from="2" keeps DELETE_FEEDBACK and "2".
        if (type == "4") {
            apiMethodType = 161
            type = "3"
        }
        val params = UrlParserNew.getAPIParam(
            apiMethodType, MMNAME,
            etfeedback,
            MmatchApplication.DeviceDetail,
            type
        )
        if (retroApiCall != null)
            callObj = retroApiCall?.feedback(params)
        if (callObj != null)
            // The type given here comes back as apiType in the callbacks, so observers see 161 for
            // from "4".
            RetroConnectNew.instance.addToEnqueue(callObj, this, apiMethodType)
    }

    //    To delete A profile
    fun deleteProfileAPI(reason: String, description: String) {
        var callObj: Call<BasicCommonParserNew>? = null
        // When offline, a network_error toast is shown and no request is sent.
        if (ConstantsNew.isNetworkAvailable()) {
            val params = UrlParserNew.getAPIParam(
                RequestTypeNew.DELETE_PROFILE, reason,
                description
            )
            if (retroApiCall != null)
                callObj = retroApiCall?.deleteProfile(MmatchApplication.matriID, params)
            if (callObj != null)
                RetroConnectNew.instance.addToEnqueue(
                    callObj,
                    this, RequestTypeNew.DELETE_PROFILE
                )
        } else {
            val message = mActivity.resources.getString(R.string.network_error)
            ConstantsNew.showToastMessage(message, MmatchApplication.context)
        }
    }

    //    To Logout Application
    fun logoutUser(context: Context) {
        var callObj: Call<BasicCommonParserNew>? = null
        // When offline this method does nothing at all: no server call, no local logout and no
        // toast.
        if (ConstantsNew.isNetworkAvailable()) {
            try {
                // The cast requires an Activity context; any other context throws, the exception
                // is caught below, and the request and local logout are both skipped.
                AnalyticsManager.sendScreenView(context as Activity, "logout")

                // The registration id defaults to "" when none is stored; the cast throws if the
                // stored value is not a String.
                val regId =
                    StoreSharedPrefData.INSTANCE.getPref("fcmregistration_id", "", context) as String
                val params = UrlParserNew.getAPIParam(
                    RequestTypeNew.COMMON_LOGOUT, MmatchApplication.DeviceDetail,
                    regId
                )
                if (retroApiCall != null)
                    callObj = retroApiCall?.logOut(MmatchApplication.matriID, params)
                if (callObj != null)
                    RetroConnectNew.instance.addToEnqueue(
                        callObj,
                        this, RequestTypeNew.COMMON_LOGOUT
                    )
                // Local logout runs straight after enqueuing, without waiting for the server
                // reply; selectedOption "1" passes 1, and every other value passes 0.
                if (DeleteFragment.selectedOption == "1")
                MmatchApplication.logoutUser( context,1)

                else
                    MmatchApplication.logoutUser( context,0)




                // Also ends the Facebook login session.
                LoginManager.getInstance().logOut()
            } catch (e: Exception) {
                // Exceptions are only printed, so every step after the failing one is skipped.
                e.printStackTrace()
            }
        }

    }


    fun languageSettings(language: String) {
        var callObj: Call<BasicCommonParserNew>? = null
        if (ConstantsNew.isNetworkAvailable()) {
            val params = UrlParserNew.getAPIParam(
                RequestTypeNew.LANGUAGE_SETTINGS,
                language, MmatchApplication.DeviceDetail
            )
            if (retroApiCall != null)
                callObj = retroApiCall?.languageSetting(MmatchApplication.matriID, params)
            if (callObj != null)
                RetroConnectNew.instance.addToEnqueue(
                    callObj,
                    this, RequestTypeNew.LANGUAGE_SETTINGS
                )
        } else {
            val message = mActivity.resources.getString(R.string.network_error)
            ConstantsNew.showToastMessage(message, MmatchApplication.context)
        }
    }


    fun appRatingAPI(rating: String, source: String) {
        var callObj: Call<BasicCommonParserNew>? = null
        // The matri id defaults to the deleted user's id, which is used only when source is "1".
        var matri = DeleteFragment.deletedUserMatriId

        var apiMethodType = RequestTypeNew.APP_RATING
        if (ConstantsNew.isNetworkAvailable()) {
            // Any source other than "1" rates as the current user under APP_RATING_DIALOG; source
            // "1" keeps deletedUserMatriId and APP_RATING.
            if (source != "1") {
                matri = MmatchApplication.matriID
                apiMethodType = RequestTypeNew.APP_RATING_DIALOG
            }
            val params = UrlParserNew.getAPIParam(
                apiMethodType,
                rating, source
            )

            if (retroApiCall != null)
                callObj = retroApiCall?.appRating(matri, params)
            if (callObj != null)
                RetroConnectNew.instance.addToEnqueue(callObj, this, apiMethodType)
        } else {
            val message = mActivity.resources.getString(R.string.network_error)
            ConstantsNew.showToastMessage(message, MmatchApplication.context)
        }
    }

    override fun onReceiveResult(apiType: Int, response: Response<*>, apiurl: String) {
        // java.util.Observable ignores notifyObservers unless setChanged was called first.
        setChanged()
        // Success is tagged with status 1 and an empty error text, and the raw Retrofit response
        // is passed on.
        notifyObservers(CommonResult(apiType, response, apiurl, 1, ""))
    }

    override fun onReceiveError(apiType: Int, Error: String, apiurl: String) {
        setChanged()
        // Errors carry a null response, status 2 and the error message.
        notifyObservers(CommonResult(apiType, null, apiurl, 2, Error))
    }

    //    From Action UI
    fun settingsAction(view: View) {
        setChanged()
        // The clicked view goes to the same observers as API results.
        notifyObservers(view)
    }

    /*auto renewal*/
    fun turnOnAutoRenewal(rnstatus: String) {
        if (ConstantsNew.isNetworkAvailable()) {
            // The id is re-read on every call, so a changed preference takes effect without
            // recreating the view model.
            matriID = StoreSharedPrefData.INSTANCE.getPref("MMMATRI", "", MmatchApplication.context) as String
            var call: Call<MembershipSettingsParser>? = null
            // Sends the requested status together with an empty second parameter.
            val params = UrlParserNew.getAPIParam(RequestTypeNew.AUTO_RENEWAL, rnstatus, "")
            if (retroApiCall != null)
                call = retroApiCall?.autoRenewalApi(matriID, params)
            if (call != null)
                RetroConnectNew.instance.addToEnqueue(call, this, RequestTypeNew.AUTO_RENEWAL)

        } else {
            val message = mActivity.resources.getString(R.string.network_error)
            ConstantsNew.showToastMessage(message, MmatchApplication.context)
        }

    }

    /**
     * Uses the same endpoint as turnOnAutoRenewal, but the AUTO_RENEWAL_LAND tag lets observers
     * tell its reply apart.
     */
    fun autoRenewalApi() {
        if (ConstantsNew.isNetworkAvailable()) {
            matriID =
                StoreSharedPrefData.INSTANCE.getPref("MMMATRI", "", MmatchApplication.context) as String
            var call: Call<MembershipSettingsParser>? = null
            val params = UrlParserNew.getAPIParam(RequestTypeNew.AUTO_RENEWAL_LAND, "")
            if (retroApiCall != null)
                call = retroApiCall?.autoRenewalApi(matriID, params)
            if (call != null)
                RetroConnectNew.instance.addToEnqueue(call, this, RequestTypeNew.AUTO_RENEWAL_LAND)
        } else {
            val message = mActivity.resources.getString(R.string.network_error)
            ConstantsNew.showToastMessage(message, MmatchApplication.context)
        }
    }

    /**
     * Has no offline branch, so without a network nothing is sent and no toast is shown.
     */
    fun getmembershipDetailsList() {
        if (ConstantsNew.isNetworkAvailable()) {
            matriID = StoreSharedPrefData.INSTANCE.getPref("MMMATRI", "", MmatchApplication.context) as String
            var call: Call<MembershipDetListParser>? = null
            val params = UrlParserNew.getAPIParam(RequestTypeNew.MEMBERSHIP_DETAILS, "")
            if (retroApiCall != null)
                call = retroApiCall?.getMembershipDetails(matriID, params)
            if (call != null)
                RetroConnectNew.instance.addToEnqueue(call, this, RequestTypeNew.MEMBERSHIP_DETAILS)
        }
    }
}
