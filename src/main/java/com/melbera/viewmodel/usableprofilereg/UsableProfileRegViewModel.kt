/*
 * Acts as the view model for UsableProfileRegActivity: it turns UI actions into Retrofit requests
 * and broadcasts both clicks and network outcomes to observers through java.util.Observable. Each
 * API method builds an argument array and has UrlParserNew map it to a parameter map for a
 * RequestTypeNew code. It then creates a call on the shared ApiInterface and hands it to
 * RetroConnectNew, with this object as listener. RetroConnectNew answers through onReceiveResult
 * or onReceiveError with the same code, which is wrapped in CommonResult and pushed to observers,
 * so observers tell responses apart by that code. Most request methods log exceptions through
 * ExceptionTrack instead of throwing.
 */
package com.melbera.viewmodel.usableprofilereg

import android.view.View

import com.melbera.model.api.CommonResult
import com.melbera.model.api.ConstantsNew
import com.melbera.model.api.NetRequestListenerNew
import com.melbera.model.api.RetroConnectNew
import com.melbera.model.api.UrlParserNew
import com.melbera.model.api.entity.ApiInterface
import com.melbera.model.api.preference.StoreSharedPrefData
import com.melbera.model.preferences.SharedDataFile
import com.melbera.util.Config
import com.melbera.util.ExceptionTrack
import com.melbera.util.MmatchApplication
import com.melbera.util.RequestTypeNew
import com.melbera.view.usableprofilereg.UsableProfileRegActivity

import androidx.collection.ArrayMap

import java.net.URLEncoder
import java.util.Observable

import retrofit2.Response

/**
 * mActivity is the context for stored preferences and SIM details in loginApiCall. Observers must
 * be added before any request starts, because Observable does not replay earlier notifications.
 */
class UsableProfileRegViewModel(var mActivity: UsableProfileRegActivity) : Observable(), NetRequestListenerNew {

    private val exceptiontrack: ExceptionTrack = ExceptionTrack.getInstance()
    /**
     * This is null when RetroConnectNew.retrofit() returns null. The ?. calls below then skip the
     * request, so no callback and no notification follow.
     */
    private var retroApiCall: ApiInterface?

    init {
        this.retroApiCall = RetroConnectNew.instance.retrofit()?.create(ApiInterface::class.java)
    }

    fun clickAction(v: View) {
        // setChanged is needed before each notifyObservers, since Observable only notifies while
        // the changed flag is set and clears it afterwards; the clicked View itself is the
        // payload.
        setChanged()
        this.notifyObservers(v)
    }

    override fun onReceiveResult(reqType: Int, response: Response<*>, apiurl: String) {
        setChanged()
        // Status 1 with an empty message marks success, and reqType tells observers which request
        // finished.
        this.notifyObservers(CommonResult(reqType, response, apiurl, 1, ""))
    }

    override fun onReceiveError(reqType: Int, Error: String, apiurl: String) {
        setChanged()
        // Status 2 with a null response marks failure and carries the error text instead.
        this.notifyObservers(CommonResult(reqType, null, apiurl, 2, Error))
    }

    fun callResidenceDetAPI(cs: CharSequence) {
        // The typed text is the only argument. This method has no try block, so any exception
        // here, including from !! on a null retroApiCall, reaches the caller.
        val arguementlist = arrayOf(cs.toString())
        val parameterMap = UrlParserNew.getAPIParam(RequestTypeNew.GETRESIDENCEDET, arguementlist)
        val regManager = retroApiCall!!.residenceDetAPICall(MmatchApplication.getMatriID(), parameterMap)
        regManager.let { RetroConnectNew.instance.addToEnqueue(it, this, RequestTypeNew.GETRESIDENCEDET) }
    }

    fun requestOtpApiCall(encryptPhoneNumber: String, encryptCountryCode: String) {
        try {
            // Request and submit share the regPhoneVerifyCall endpoint. They differ by request
            // code, the PIN and the trailing constant, "4" here and "5" in submitOtpApiCall.
            val arguementlist = arrayOf(encryptPhoneNumber, encryptCountryCode, "4")
            val parameterMap = UrlParserNew.getAPIParam(RequestTypeNew.REGISTER_OTP_REQUEST, arguementlist)
            val callResend = retroApiCall?.regPhoneVerifyCall(MmatchApplication.getMatriID(), parameterMap)
            callResend?.let { RetroConnectNew.instance.addToEnqueue(it, this, RequestTypeNew.REGISTER_OTP_REQUEST) }
        } catch (e: Exception) {
            exceptiontrack.TrackLog(e)
        }
    }

    fun reSendOtpApiCall(encryptPhoneNumber: String, encryptCountryCode: String) {
        try {
            // Resend sends only the phone number and country code, with no trailing constant.
            val arguementlist = arrayOf(encryptPhoneNumber, encryptCountryCode)
            val parameterMap = UrlParserNew.getAPIParam(RequestTypeNew.RESEND_OTP, arguementlist)
            val callResend = retroApiCall?.regResendOTPCall(MmatchApplication.getMatriID(), parameterMap)
            callResend?.let { RetroConnectNew.instance.addToEnqueue(it, this, RequestTypeNew.RESEND_OTP) }
        } catch (e: Exception) {
            exceptiontrack.TrackLog(e)
        }
    }

    fun submitOtpApiCall(encryptPhoneNumber: String, encryptCountryCode: String, encryptPin: String) {
        try {
            val arguementlist = arrayOf(encryptPhoneNumber, encryptCountryCode, encryptPin, "5")
            val parameterMap = UrlParserNew.getAPIParam(RequestTypeNew.REGISTER_OTP_SUBMIT, arguementlist)
            val callOtpSubmit = retroApiCall?.regPhoneVerifyCall(MmatchApplication.getMatriID(), parameterMap)
            callOtpSubmit?.let { RetroConnectNew.instance.addToEnqueue(it, this, RequestTypeNew.REGISTER_OTP_SUBMIT) }
        } catch (e: Exception) {
            exceptiontrack.TrackLog(e)
        }
    }

    fun missedCallVerifyApiCall(encryptPhoneNumber: String, encryptCountryCode: String) {
        try {
            val arguementlist = arrayOf(encryptPhoneNumber, encryptCountryCode)
            val parameterMap = UrlParserNew.getAPIParam(RequestTypeNew.MISSED_CALL_VERIFY, arguementlist)
            val callMissedCall = retroApiCall?.missedCallVerifyCall(MmatchApplication.getMatriID(), parameterMap)
            callMissedCall?.let { RetroConnectNew.instance.addToEnqueue(it, this, RequestTypeNew.MISSED_CALL_VERIFY) }
        } catch (e: Exception) {
            exceptiontrack.TrackLog(e)
        }
    }

    fun fbLoginApiCall(fbUserId: String, fbToken: String) {
        try {
            // The Facebook user id is encrypted by Config, trimmed and URL-encoded with
            // UrlParserNew.CHAR_ENCODING before being sent.
            val encryptedPassword = URLEncoder.encode(Config.getInstance().encryptCredentials(fbUserId).toString().trim(), UrlParserNew.CHAR_ENCODING)
            // If sharedDataContext() returns null, the throw is caught and logged and no request
            // goes out. A missing registration id is sent as an empty string.
            val regId = SharedDataFile.sharedDataContext()!!.getPref("fcmregistration_id", "") as String

            val arguementList = arrayOf(encryptedPassword, "1", fbToken, MmatchApplication.DeviceDetail, regId)
            val parameterMap = UrlParserNew.getAPIParam(RequestTypeNew.FB_LOGIN, arguementList)
            // An empty string is passed where the other calls pass the matri id.
            val callFbLogin = retroApiCall?.loginWithFB("", parameterMap)
            callFbLogin?.let { RetroConnectNew.instance.addToEnqueue(it, this, RequestTypeNew.FB_LOGIN) }
        } catch (e: Exception) {
            exceptiontrack.TrackLog(e)
        }
    }

    fun usableRegSubmitApiCall(requestType: Int, editForm: String, key: String) {
        try {
            val parameterMap: ArrayMap<String, String>?

            if (editForm == "18") {
                //Height
                val valuesArray = key.split("_").toTypedArray()
                // key is "feet_inches", e.g. "5_7" sends feet "5" and clears inches; "999_170"
                // sends inches "170" and clears feet. Only one of the two is ever sent; a key
                // without "_" (the HEIGHT list's codes "1".."49") is sent as it is.
                var height_feet = valuesArray[0]
                var height_inches = valuesArray.getOrElse(1) { "" }
                if (height_feet == "999") height_feet = ""
                else height_inches = ""
                val arguementlist = arrayOf(editForm, height_feet, height_inches)
                parameterMap = UrlParserNew.getAPIParam(requestType, arguementlist)
            } else if (editForm == "19") {
                //Annual Income
                val valuesArray = key.split("-").toTypedArray()
                // The key must hold at least three parts separated by "-"; fewer parts throw, the
                // catch logs it and nothing is sent. The parts go out reversed after editForm, so
                // "1-2-3" sends "3", "2", "1".
                val income1 = valuesArray[0]
                val income2 = valuesArray[1]
                val arguementlist = arrayOf(editForm, valuesArray[2], income2, income1)
                parameterMap = UrlParserNew.getAPIParam(requestType, arguementlist)
            } else {
                // Every other form sends the key unchanged after the form code.
                val arguementlist = arrayOf(editForm, key)
                parameterMap = UrlParserNew.getAPIParam(requestType, arguementlist)
            }

            val callSubmit = retroApiCall?.editProfileUpdate(MmatchApplication.getMatriID(), parameterMap)
            // The caller's requestType is reused as the enqueue code, so the result reaches
            // observers under that same code.
            callSubmit?.let { RetroConnectNew.instance.addToEnqueue(it, this, requestType) }
        } catch (e: Exception) {
            exceptiontrack.TrackLog(e)
        }
    }

    fun loginApiCall() {
        try {
            // A missing user id stays null and is still put as MatriId. A missing password makes
            // the cast to String throw, which the catch logs, and no login is sent.
            val userId = StoreSharedPrefData.INSTANCE.getPref("MMMATRI", null, this.mActivity) as String?
            val password = StoreSharedPrefData.INSTANCE.getPref("MMPASSWORD", null, this.mActivity) as String
            val regId = StoreSharedPrefData.INSTANCE.getPref("fcmregistration_id", "", this.mActivity) as String

            val arguementList = arrayOf("", password, regId, MmatchApplication.DeviceDetail, ConstantsNew.getSimDetails(this.mActivity))
            val parameterMap = UrlParserNew.getAPIParam(RequestTypeNew.COMMON_LOGIN, arguementList)
            // MatriId is added after the map is built from the list, so it is not part of the
            // argument array. If the map is null, nothing is added.
            parameterMap?.put("MatriId", userId)
            // The current time in milliseconds goes with each login call.
            val callLogin = retroApiCall?.loginWithDet("", System.currentTimeMillis(), parameterMap)
            callLogin?.let { RetroConnectNew.instance.addToEnqueue(it, this, RequestTypeNew.COMMON_LOGIN) }

        } catch (e: Exception) {
            exceptiontrack.TrackLog(e)
        }
    }

}
