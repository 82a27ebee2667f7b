/*
 * Runs the splash screen's startup logic. When the activity is created, it reads saved preferences
 * and does one of four things: starts a Facebook login, starts a login with stored credentials,
 * requests dynamic values, or opens the login page. If there is no network, it shows a snackbar
 * instead. Every request is queued through RetroConnectNew with this object as listener and a
 * RequestTypeNew tag. Clicks, results and errors all reach the screen through java.util.Observable
 * notifications, so the observer tells them apart by argument type and by the CommonResult tag and
 * status.
 */
package com.melbera.viewmodel.splash

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.facebook.login.LoginManager
import com.melbera.R
import com.melbera.SplashScreen
import com.melbera.model.api.CommonResult
import com.melbera.model.api.ConstantsNew
import com.melbera.model.api.NetRequestListenerNew
import com.melbera.model.api.RetroConnectNew
import com.melbera.model.api.UrlParserNew
import com.melbera.model.api.entity.ApiInterface
import com.melbera.model.api.preference.StoreSharedPrefData
import com.melbera.model.preferences.SharedDataFile
import com.melbera.util.AnalyticsManager
import com.melbera.util.Config
import com.melbera.util.ExceptionTrack
import com.melbera.util.MmatchApplication
import com.melbera.util.RequestTypeNew
import java.net.URLEncoder
import java.util.Observable
import retrofit2.Response

/**
 * performAutoLogin only fires if this instance is added as an observer of a lifecycle; the
 * activity it holds is read for preferences, views, strings and the mailer type.
 */
class SplashScreenViewModelNew(var mActivity: SplashScreen) : Observable(), LifecycleObserver, NetRequestListenerNew {

    /**
     * If retrofit() yields null, this stays null and every request below is skipped without any
     * notification.
     */
    private var retroApiCall = RetroConnectNew.getInstance().retrofit()?.create(ApiInterface::class.java)

    private val exceptiontrack = ExceptionTrack.getInstance()

    /**
     * setChanged is required before each notifyObservers, because Observable ignores notifications
     * while its changed flag is clear; here the clicked View itself is the argument.
     */
    fun clickAction(v: View) {
        setChanged()
        notifyObservers(v)
    }

    fun fbLoginApiCall(fbUserId: String, fbToken: String) {

        try {

            // The Facebook user id is encrypted, stripped of leading and trailing characters up to
            // a space, then URL-encoded; the array order is the order getAPIParam receives the
            // values in.
            val str = arrayOf(
                URLEncoder.encode(Config.getInstance().encryptCredentials(fbUserId).trim { it <= ' ' }, UrlParserNew.CHAR_ENCODING),
                "1",
                fbToken,
                MmatchApplication.DeviceDetail,
                SharedDataFile.sharedDataContext().getPref("fcmregistration_id", "") as String
            )

            var data = UrlParserNew.getAPIParam(RequestTypeNew.FB_LOGIN, str)

            // The mailer type is added only when it is nonzero and the parameter map was built.
            if (mActivity.getMailerType() != 0 && data != null) {
                data["MAILERTYPE"] = mActivity.getMailerType().toString()
            }

            var call = retroApiCall?.loginWithFB("", data)
            call?.let {
                RetroConnectNew.getInstance().addToEnqueue(it, this, RequestTypeNew.FB_LOGIN)
            }

        } catch (e: java.lang.Exception) {
            exceptiontrack.TrackLog(e)
        }

    }

    /**
     * Nothing happens offline. The context must be an Activity, otherwise the cast throws and the
     * remaining steps are skipped. The local logout runs right after enqueueing, without waiting
     * for the server reply.
     */
    fun logoutUser(context: Context){
        if(ConstantsNew.isNetworkAvailable())
        {
            try {
                AnalyticsManager.sendScreenView(context as Activity,"logout")

                var fcmRegId = StoreSharedPrefData.INSTANCE.getPref("fcmregistration_id","",context) as String

                var paramsFirst_ = arrayOf(MmatchApplication.DeviceDetail,fcmRegId)
                var data = UrlParserNew.getAPIParam(RequestTypeNew.COMMON_LOGOUT,paramsFirst_)

                var call = retroApiCall?.logOut(MmatchApplication.getMatriID(),data)
                call?.let {
                    RetroConnectNew.getInstance().addToEnqueue(it, this, RequestTypeNew.COMMON_LOGOUT)
                }
                MmatchApplication.logoutUser(context,0)
                LoginManager.getInstance().logOut();
            }
            catch (e: java.lang.Exception)
            {
                e.printStackTrace()
            }
        }
    }

    /**
     * Errors are sent with status 2 and a null response, while successes below use status 1 and an
     * empty message.
     */
    override fun onReceiveError(tag: Int, Error: String, apiurl: String) {
        setChanged()
        notifyObservers(CommonResult(tag,null,apiurl,2,Error))
    }

    override fun onReceiveResult(tag: Int, response: Response<*>, apiurl: String) {
        setChanged()
        notifyObservers(CommonResult(tag,response,apiurl,1,""))
    }

    /**
     * The matriId argument is not sent. The MatriId entry comes from the MMMATRI preference, and
     * the first array slot is left empty.
     */
    private fun callUserLogin(matriId: String, password: String) {

        if (ConstantsNew.isNetworkAvailable()) {
            try {

                StoreSharedPrefData.INSTANCE.getPref("MMPASSWORD", null, mActivity)

                val str = arrayOf(
                    "",
                    password,
                    StoreSharedPrefData.INSTANCE.getPref("fcmregistration_id", "", mActivity) as String,
                    MmatchApplication.DeviceDetail,
                    ConstantsNew.getSimDetails(mActivity)
                )

                var data = UrlParserNew.getAPIParam(RequestTypeNew.COMMON_LOGIN, str)
                if (data != null)
                    data["MatriId"] = StoreSharedPrefData.INSTANCE.getPref("MMMATRI", null, mActivity) as String?

                if (mActivity.getMailerType() != 0 && data != null) {
                    data["MAILERTYPE"] = mActivity.getMailerType().toString()
                }

                // The current time in milliseconds is passed with each login request.
                var call = retroApiCall?.loginWithDet(
                    "",
                    System.currentTimeMillis(),
                    data
                )
                call?.let {
                    RetroConnectNew.getInstance().addToEnqueue(it, this, RequestTypeNew.COMMON_LOGIN)
                }
            } catch (e: Exception) {
                exceptiontrack.TrackLog(e)
            }
        }
    }


    /**
     * Sends a single empty parameter and tags the reply as GET_DYNAMIC_ARRAY_VALUES for the
     * observer.
     */
    private fun getDynamicValues() {

        val params = arrayOf("")
        val data = UrlParserNew.getAPIParam(RequestTypeNew.GET_DYNAMIC_ARRAY_VALUES, params)

        val loginCall = retroApiCall?.getDynamicValues(MmatchApplication.getMatriID(),data)
        loginCall?.let {
                RetroConnectNew.getInstance().addToEnqueue(it, this, RequestTypeNew.GET_DYNAMIC_ARRAY_VALUES)
        }
    }


    /**
     * Example: with DYNAMICSAVED=1, DYNAMICLANGUAGE=1 and Language_Banner_Show=1, a saved Facebook
     * id and token win over stored credentials. With the banner flag 0, the login page opens even
     * if credentials exist. If either of the first two flags is not 1, only dynamic values are
     * requested.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun performAutoLogin() {
        if (ConstantsNew.isNetworkAvailable()) {
            try {

                val planLoginOption = StoreSharedPrefData.INSTANCE.getPref("DYNAMICSAVED", 0, mActivity)
                val matriId = StoreSharedPrefData.INSTANCE.getPref("MMMATRI", null, mActivity) as String?
                val password = StoreSharedPrefData.INSTANCE.getPref("MMPASSWORD", null, mActivity) as String?
                val language = StoreSharedPrefData.INSTANCE.getPref("DYNAMICLANGUAGE", 0, mActivity)
                val appBanner = StoreSharedPrefData.INSTANCE.getPref("Language_Banner_Show", 0, mActivity)
                val fbUserId = StoreSharedPrefData.INSTANCE.getPref("fbUserId", "", mActivity) as String
                val fbToken = StoreSharedPrefData.INSTANCE.getPref("fbToken", "", mActivity) as String

                if (planLoginOption == 1 && language == 1) {

                    if (fbUserId != "" && fbToken != "" && appBanner == 1) {
                        fbLoginApiCall(fbUserId, fbToken)
                    } else if (matriId != null && password != null && appBanner == 1)
                    {
                        callUserLogin(matriId, password)
                    } else {
                        mActivity.goToLoginPage()
                    }

                } else {
                    getDynamicValues()
                }
            } catch (e: Exception) {
            }
        } else {
            // Offline, no request is made; the error shows on the view with id mainLayout.
            var view = mActivity.findViewById<View>(R.id.mainLayout)
            var strNoNetWork = mActivity.getString(R.string.splashNoNetworkError)
            ConstantsNew.showSnackBar(view, strNoNetWork, 5)
        }
    }
}
