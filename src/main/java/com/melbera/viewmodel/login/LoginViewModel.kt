/*
 * Starts a Facebook-based login request and passes clicks and network outcomes to observers
 * through java.util.Observable. fbLoginApiCall encrypts and URL-encodes the Facebook user ID. It
 * bundles that with the token, device details and the stored FCM registration ID, then enqueues
 * the call with this object as the listener. Any exception while building or enqueuing goes to
 * ExceptionTrack instead of to observers.
 */
package com.melbera.viewmodel.login

import android.view.View
import com.melbera.model.api.CommonResult
import com.melbera.model.api.NetRequestListener
import com.melbera.model.api.NetRequestListenerNew
import com.melbera.model.api.RetroConnectNew
import com.melbera.model.api.UrlParserNew
import com.melbera.model.api.entity.ApiInterface
import com.melbera.model.api.entity.SingleLoginParserNew
import com.melbera.model.preferences.SharedDataFile
import com.melbera.util.Config
import com.melbera.util.ExceptionTrack
import com.melbera.util.MmatchApplication
import com.melbera.util.RequestTypeNew
import com.melbera.view.login.LoginActivity
import retrofit2.Call
import retrofit2.Response
import java.net.URLEncoder
import java.util.Observable

class LoginViewModel(var mActivity: LoginActivity) : Observable(), NetRequestListenerNew,NetRequestListener {
    private val exceptiontrack: ExceptionTrack
    private  var retroApiCall: ApiInterface?=null

    init {
        retroApiCall = RetroConnectNew.getInstance().retrofit()?.create(ApiInterface::class.java)
        this.exceptiontrack = ExceptionTrack.getInstance()
    }

    fun clickAction(v: View) {
        setChanged()
        notifyObservers(v)
    }

    override fun onReceiveError(requestType: Int, Error: String, apiurl: String) {
        setChanged()
        notifyObservers(CommonResult(requestType, null, apiurl, 2, Error))
    }

    override fun onReceiveResult(requestType: Int, response: Response<*>, apiurl: String) {
        setChanged()
        notifyObservers(CommonResult(requestType, response, apiurl, 1, ""))
    }

    fun fbLoginApiCall(fbUserId: String, fbToken: String) {
        var call: Call<SingleLoginParserNew>? = null
        try {
            // The ID is encrypted by Config, trimmed, then URL-encoded with
            // UrlParserNew.CHAR_ENCODING. If this throws, the request is skipped and the exception
            // is only logged.
            val fbEmail =
                URLEncoder.encode(Config.getInstance().encryptCredentials(fbUserId).trim(), UrlParserNew.CHAR_ENCODING)
            // Order is the encoded ID, "1", the token, the device detail, then the FCM ID, which
            // is empty if never stored. A non-String stored value makes the cast throw, and the
            // catch logs it.
            val arrays = arrayOf(fbEmail, "1", fbToken, MmatchApplication.DeviceDetail, SharedDataFile.sharedDataContext().getPref("fcmregistration_id", "") as String)
            val paraMap = UrlParserNew.getAPIParam(RequestTypeNew.FB_LOGIN, arrays)
            // An empty string is passed as the first argument.
            call = retroApiCall?.loginWithFB("", paraMap)

            if (call != null)
                RetroConnectNew.getInstance().addToEnqueue(
                    call,
                    this,
                    RequestTypeNew.FB_LOGIN
                )

        }catch (e:Exception){
            // Observers receive no CommonResult on this path, so the screen gets no failure notice
            // when building the request fails.
            exceptiontrack.TrackLog(e)
        }
    }
}
