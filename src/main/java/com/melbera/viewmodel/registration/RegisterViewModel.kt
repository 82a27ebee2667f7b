/*
 * Builds and sends network requests for login, account creation, one-page registration and
 * password reset, and passes their outcomes to observers. Each request method packs its inputs
 * into an ordered string array, converts it to a query through UrlParserNew.getAPIParam keyed by a
 * RequestTypeNew value, and creates a call from the ApiInterface built at construction. It then
 * hands the call to RetroConnectNew.addToEnqueue with this object as the listener. Replies arrive
 * in onReceiveResult or onReceiveError, which wrap them in CommonResult and notify observers.
 * clickAction sends View objects down the same observer channel, so observers must check the
 * argument's type.
 */
package com.melbera.viewmodel.registration

import android.app.Activity
import android.view.View
import com.melbera.model.api.CommonResult
import com.melbera.model.api.ConstantsNew
import com.melbera.model.api.NetRequestListenerNew
import com.melbera.model.api.RetroConnectNew
import com.melbera.model.api.UrlParserNew
import com.melbera.model.api.entity.ApiInterface
import com.melbera.model.api.entity.BasicCommonParserNew
import com.melbera.model.api.entity.RegisterParser
import com.melbera.model.api.entity.SingleLoginParserNew
import com.melbera.model.api.preference.StoreSharedPrefData
import com.melbera.model.preferences.SharedDataFile
import com.melbera.util.Config
import com.melbera.util.ExceptionTrack
import com.melbera.util.MmatchApplication
import com.melbera.util.RequestTypeNew
import java.net.URLEncoder
import java.util.Observable
import retrofit2.Call
import retrofit2.Response

/**
 * Extends java.util.Observable, so every notification here must call setChanged first. Without it,
 * notifyObservers delivers nothing.
 */
class RegisterViewModel(private var mActivity:  Activity) : Observable(), NetRequestListenerNew {
    private val exceptiontrack = ExceptionTrack.getInstance()
    /**
     * Stays null if retrofit() returns null. In that case every request method builds no call and
     * silently skips enqueueing.
     */
    private var retroApiCall: ApiInterface? = null


    init {
        retroApiCall = RetroConnectNew.getInstance().retrofit()?.create(ApiInterface::class.java)
    }
    fun clickAction(v: View) {
        // Forwards the clicked view itself to observers. They receive it alongside CommonResult
        // objects from the network callbacks.
        setChanged()
        notifyObservers(v)
    }

    //Facebook Login
    fun fbLoginApiCall(fbUserId: String, fbToken: String) {
        var call: Call<SingleLoginParserNew>? = null
        try {
            // Shadows the parameter. The id is encrypted, trimmed of characters up to and
            // including space, then URL-encoded with UrlParserNew.CHAR_ENCODING.
            val fbUserId = URLEncoder.encode(Config.getInstance().encryptCredentials(fbUserId).trim { it <= ' ' }, UrlParserNew.CHAR_ENCODING)
            // Array positions matter because getAPIParam receives them in this order. The FCM id
            // is read through SharedDataFile here, while the other methods read it through
            // StoreSharedPrefData. If the stored value is not a String, the cast throws and the
            // catch below logs it.
            val param = arrayOf(fbUserId,"1", fbToken, MmatchApplication.DeviceDetail, SharedDataFile.sharedDataContext().getPref("fcmregistration_id", "") as String)
            val queryParam = UrlParserNew.getAPIParam(RequestTypeNew.FB_LOGIN, param)
            // Passes an empty string as the first argument. The registration and reset calls pass
            // a matriid there instead.
            call = retroApiCall?.loginWithFB("", queryParam)
            // The call is null only when retroApiCall is null. In that case no request is made and
            // no observer is told.
            if (call != null) RetroConnectNew.getInstance().addToEnqueue(call, this, RequestTypeNew.FB_LOGIN)
        } catch (e: Exception) {
            // Failures are only logged: observers receive no CommonResult, so anything waiting on
            // a reply gets none.
            exceptiontrack.TrackLog(e)
        }

    }

    //Login api call
    fun loginApiCall(encryptEmail: String, encryptPassword: String) {
        var call: Call<SingleLoginParserNew>? = null
        try {
            val fcmRegId = StoreSharedPrefData.INSTANCE.getPref("fcmregistration_id", "", mActivity) as String
            val param = arrayOf(encryptEmail, encryptPassword, fcmRegId, MmatchApplication.DeviceDetail, ConstantsNew.getSimDetails(mActivity))
            val queryParam = UrlParserNew.getAPIParam(RequestTypeNew.COMMON_LOGIN, param)
            // The current time in milliseconds is passed along, so repeated logins send different
            // values.
            call = retroApiCall?.loginWithDet("", System.currentTimeMillis(), queryParam)
            if (call != null) RetroConnectNew.getInstance().addToEnqueue(call, this, RequestTypeNew.COMMON_LOGIN)
        } catch (e: Exception) {
            exceptiontrack.TrackLog(e)
        }
    }

    //receive success call back
    override fun onReceiveResult(code: Int, response: Response<*>, apiurl: String) {
        setChanged()
        // Status flag 1 marks success and carries the Response with an empty error text.
        notifyObservers(CommonResult(code, response, apiurl, 1, ""))
    }

    //retrofit error call-back
    override fun onReceiveError(anInt: Int, Error: String, apiurl: String) {
        setChanged()
        // Status flag 2 marks failure, with a null response and the error string. Observers can
        // tell requests apart by code and apiurl.
        notifyObservers(CommonResult(anInt, null, apiurl, 2, Error))
    }


    //Email address  registration api call
    fun regCheckEmailApiCall(encryptEmail: String) {
        var call: Call<BasicCommonParserNew>? = null
        try {
            val fcmRegId = StoreSharedPrefData.INSTANCE.getPref("fcmregistration_id", "", mActivity) as String
            // Sends only three values, with no password, under EMAIL_CHECK.
            val param = arrayOf(encryptEmail, fcmRegId, MmatchApplication.DeviceDetail)
            val queryParam = UrlParserNew.getAPIParam(RequestTypeNew.EMAIL_CHECK, param)
            call = retroApiCall?.emailCheck("", System.currentTimeMillis(), queryParam)
            if (call != null) RetroConnectNew.getInstance().addToEnqueue(call, this, RequestTypeNew.EMAIL_CHECK)
        } catch (e: Exception) {
            exceptiontrack.TrackLog(e)
        }
    }


    //password registration api call
    fun regCreateAccountApiCall(encryptEmail: String, encryptPassword: String) {
        var call: Call<RegisterParser>? = null
        try {
            val fcmRegId = StoreSharedPrefData.INSTANCE.getPref("fcmregistration_id", "", mActivity) as String
            // SOURCE is read with the application context rather than mActivity. It defaults to an
            // empty string when absent.
            val sourceUrl: String = StoreSharedPrefData.INSTANCE.getPref("SOURCE", "", MmatchApplication.getContext()) as String
            // The literal "1" sits in third place, between the password and the FCM id.
            val param = arrayOf(encryptEmail, encryptPassword, "1", fcmRegId, MmatchApplication.DeviceDetail, sourceUrl)
            val queryParam = UrlParserNew.getAPIParam(RequestTypeNew.CREATE_ACCOUNT, param)
            call = retroApiCall?.basicRegister("", queryParam)
            if (call != null) RetroConnectNew.getInstance().addToEnqueue(call, this, RequestTypeNew.CREATE_ACCOUNT)
        } catch (e: Exception) {
            exceptiontrack.TrackLog(e)
        }
    }


    //one page registration api call
    fun regOnePageApiCall(matriid: String, name: String, gender: String, dayofbirth: String, monofbirth: String, yearofbirth: String) {
        var call: Call<RegisterParser>? = null
        try {
            val sourceUrl: String = StoreSharedPrefData.INSTANCE.getPref("SOURCE", "", MmatchApplication.getContext()) as String
            val param = arrayOf(name, gender, dayofbirth, monofbirth, yearofbirth, "2", sourceUrl)
            val queryParam = UrlParserNew.getAPIParam(RequestTypeNew.REG_BASIC_DETAIL, param)
            // Uses the same basicRegister endpoint as account creation, but with the caller's
            // matriid and the literal "2" in the parameter list.
            call = retroApiCall?.basicRegister(matriid, queryParam)
            if (call != null) RetroConnectNew.getInstance().addToEnqueue(call, this, RequestTypeNew.REG_BASIC_DETAIL)
        } catch (e: Exception) {
            exceptiontrack.TrackLog(e)
        }
    }


    //FACEBOOK one page registration api call
    fun regOnePageFacebookApiCall(matriid: String, name: String, gender: String, dayofbirth: String, monofbirth: String, yearofbirth: String,encryptEmail: String) {
        var call: Call<RegisterParser>? = null
        try {
            // The Facebook id and token are taken from preferences, not from arguments. They must
            // have been stored before this method is called.
            val fbUserId = StoreSharedPrefData.INSTANCE.getPref("fbUserId", "", mActivity) as String
            val fbToken = StoreSharedPrefData.INSTANCE.getPref("fbToken", "", mActivity) as String
            // Ten values in fixed order, with "3" in seventh place. The token and user id are each
            // encrypted and URL-encoded as UTF-8 without trimming.
            val param = arrayOf(name, gender, dayofbirth, monofbirth, yearofbirth, encryptEmail, "3",URLEncoder.encode(Config.getInstance().encryptCredentials(fbToken), "UTF-8"),URLEncoder.encode(Config.getInstance().encryptCredentials(fbUserId), "UTF-8"),"1")
            val queryParam = UrlParserNew.getAPIParam(RequestTypeNew.REG_FB_BASIC_DETAIL, param)
            call = retroApiCall?.basicRegister(matriid, queryParam)
            if (call != null) RetroConnectNew.getInstance().addToEnqueue(call, this, RequestTypeNew.REG_FB_BASIC_DETAIL)
        } catch (e: Exception) {
            exceptiontrack.TrackLog(e)
        }
    }


    //Forgot Password Api call - For new password and confirm password
    fun resetNewPasswordApiCall( encryptEmail: String, newPassword: String, confirmPassword: String) {
        var call: Call<BasicCommonParserNew>? = null
        try {
            // The email and both password fields are sent as given, with no encoding in this
            // method.
            val param = arrayOf(encryptEmail, newPassword, confirmPassword)
            val queryParam = UrlParserNew.getAPIParam(RequestTypeNew.FORGOT_PASSWORD, param)
            // The account id comes from MmatchApplication.getMatriID(), not from an argument.
            call = retroApiCall?.forgotPassword(MmatchApplication.getMatriID(), queryParam)
            if (call != null) RetroConnectNew.getInstance().addToEnqueue(call, this, RequestTypeNew.FORGOT_PASSWORD)
        } catch (e: Exception) {
            exceptiontrack.TrackLog(e)
        }
    }

    //Forgot Password Api call - passcode check
    fun resetPasscodeCheckApiCall(encryptEmail: String,  passcode: String) {
        var call: Call<SingleLoginParserNew>? = null
        try {
            // Sends the same FORGOT_PASSWORD_PIN request and three-value layout as
            // resetPasswordApiCall. The server receives identical requests from both methods.
            val param = arrayOf(encryptEmail, passcode, "1")
            val queryParam = UrlParserNew.getAPIParam(RequestTypeNew.FORGOT_PASSWORD_PIN, param)
            call = retroApiCall?.forgotPasswordPin(MmatchApplication.getMatriID(), queryParam)
            if (call != null) RetroConnectNew.getInstance().addToEnqueue(call, this, RequestTypeNew.FORGOT_PASSWORD_PIN)
        } catch (e: Exception) {
            exceptiontrack.TrackLog(e)
        }
    }

    //Forgot Password Api call for  pin number
    fun resetPasswordApiCall(encryptEmail: String,  pinNumber: String) {
        var call: Call<SingleLoginParserNew>? = null
        try {
            // Only the parameter name differs from resetPasscodeCheckApiCall. The result reaches
            // observers the same way.
            val param = arrayOf(encryptEmail, pinNumber, "1")
            val queryParam = UrlParserNew.getAPIParam(RequestTypeNew.FORGOT_PASSWORD_PIN, param)
            call = retroApiCall?.forgotPasswordPin(MmatchApplication.getMatriID(), queryParam)
            if (call != null) RetroConnectNew.getInstance().addToEnqueue(call, this, RequestTypeNew.FORGOT_PASSWORD_PIN)
        } catch (e: Exception) {
            exceptiontrack.TrackLog(e)
        }
    }


    //Forgot Password Api call for getting pin number
    fun resetPasswordRequestApiCall( encryptEmail: String, resetType: String) {
        var call: Call<BasicCommonParserNew>? = null
        try {
            // encryptEmail fills both of the first two positions, followed by resetType.
            val param = arrayOf(encryptEmail, encryptEmail, resetType)
            val queryParam = UrlParserNew.getAPIParam(RequestTypeNew.FORGOT_PASSWORD_LINK_REQUEST, param)
            call = retroApiCall?.forgotPasswordLinkRequest(MmatchApplication.getMatriID(), queryParam)
            // Enqueued under FORGOT_PASSWORD_LINK_REQUEST. The BasicCommonParserNew reply reaches
            // observers through onReceiveResult.
            if (call != null) RetroConnectNew.getInstance().addToEnqueue(call, this, RequestTypeNew.FORGOT_PASSWORD_LINK_REQUEST)
        } catch (e: Exception) {
            exceptiontrack.TrackLog(e)
        }
    }

}
