/*
 * Drives a membership cancellation screen. It loads cancellation details when its lifecycle is
 * created, and it sends auto-renewal and cancellation requests on demand. Each request checks the
 * network, builds its parameters through UrlParserNew, gets a call from the Retrofit-built
 * ApiInterface and enqueues it with this object as the listener. Replies and clicked views both
 * reach java.util.Observable observers, so observers must tell a CommonResult apart from a View.
 * When offline, a network-error toast is shown and nothing is enqueued.
 */
package com.melbera.viewmodel.upgrade

import android.app.Activity
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.melbera.R
import com.melbera.model.api.CommonResult
import com.melbera.model.api.ConstantsNew
import com.melbera.model.api.NetRequestListenerNew
import com.melbera.model.api.RetroConnectNew
import com.melbera.model.api.UrlParserNew
import com.melbera.model.api.entity.ApiInterface
import com.melbera.model.api.entity.CancelMembershipParser
import com.melbera.model.api.entity.MembershipSettingsParser
import com.melbera.model.api.preference.StoreSharedPrefData
import com.melbera.util.MmatchApplication
import com.melbera.util.RequestTypeNew
import retrofit2.Call
import retrofit2.Response
import java.util.Observable

class CancelMembershipViewmodel(var mActivity: Activity) : Observable(), LifecycleObserver, NetRequestListenerNew {

    /**
     * Stays null if RetroConnectNew yields no Retrofit instance, and every request method then
     * skips enqueueing without any message.
     */
    private var retroApiCall: ApiInterface? = null

    /**
     * Read from preferences at construction and refreshed only by autoRenewalApi, so the other two
     * requests use whatever value was last read.
     */
    private var matriID = ""

    private var autoRenewalReqType: Int = 0

    init
    {
        val retroConnect = RetroConnectNew.getInstance().retrofit()
        retroApiCall = retroConnect?.create(ApiInterface::class.java)

        matriID = StoreSharedPrefData.INSTANCE.getPref("MMMATRI", "", MmatchApplication.getContext()) as String
    }

    fun autoRenewalApi(rnstatus: String, reason: String) {

        if (ConstantsNew.isNetworkAvailable()) {

            matriID = StoreSharedPrefData.INSTANCE.getPref("MMMATRI", "", MmatchApplication.getContext()) as String
            autoRenewalReqType = RequestTypeNew.AUTO_RENEWAL

            // The two values are passed as an array in rnstatus, reason order, under the
            // AUTO_RENEWAL request type.
            val value = UrlParserNew.getAPIParam(RequestTypeNew.AUTO_RENEWAL, arrayOf(rnstatus, reason))

            var call: Call<MembershipSettingsParser>? = null

            if (retroApiCall != null) {
                call = retroApiCall?.autoRenewalApi(matriID, value)
            }

            if (call != null) {
                // Passes this object, as the NetRequestListenerNew, together with the request
                // code, which lets observers match a reply to the request that caused it.
                RetroConnectNew.getInstance().addToEnqueue(call!!, this, RequestTypeNew.AUTO_RENEWAL)
            }

        } else {
            var netErrorMsg = mActivity.resources.getString(R.string.network_error)
            ConstantsNew.showToastMessage(netErrorMsg, MmatchApplication.getContext())
        }

    }

    fun cancelMembershipRequestApi(params: Array<String>) {

        if (ConstantsNew.isNetworkAvailable()) {

            val value = UrlParserNew.getAPIParam(RequestTypeNew.CANCEL_MEMBERSHIP_REQ, params)

            var call: Call<CancelMembershipParser>? = null

            if (retroApiCall != null) {
                call = retroApiCall?.cancelMembershipRequestCall(matriID, value)
            }

            if (call != null) {
                RetroConnectNew.getInstance().addToEnqueue(call!!, this, RequestTypeNew.CANCEL_MEMBERSHIP_REQ)
            }

        } else {
            var netErrorMsg = mActivity.resources.getString(R.string.network_error)
            ConstantsNew.showToastMessage(netErrorMsg, MmatchApplication.getContext())
        }
    }

    /**
     * setChanged must come before notifyObservers, or java.util.Observable drops the notification.
     */
    fun observeView(view: View) {
        setChanged()
        notifyObservers(view)
    }

    /**
     * Runs when a lifecycle this object observes reaches ON_CREATE, so the details load as the
     * screen is created without an explicit call.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun cancelMembershipDet() {

        if (ConstantsNew.isNetworkAvailable()) {

            val value = UrlParserNew.getAPIParam(RequestTypeNew.CANCEL_MEMBERSHIP_DET, arrayOf(""))

            var call: Call<CancelMembershipParser>? = null

            if (retroApiCall != null) {
                call = retroApiCall?.cancelMembershipCall(matriID, value)
            }

            if (call != null) {
                RetroConnectNew.getInstance().addToEnqueue(call!!, this, RequestTypeNew.CANCEL_MEMBERSHIP_DET)
            }

        }
        else {
            var netErrorMsg = mActivity.resources.getString(R.string.network_error)
            ConstantsNew.showToastMessage(netErrorMsg, MmatchApplication.getContext())
        }

    }

    override fun onReceiveError(reqCode: Int, message: String, retroRequest: String) {
        setChanged()
        // Status 2 with a null response and the error message marks a failure, which is delivered
        // on the same channel as clicks.
        notifyObservers(CommonResult(reqCode, null, retroRequest, 2, message))
    }

    override fun onReceiveResult(reqCode: Int, t: Response<*>, retroRequest: String) {
        setChanged()
        // Status 1 carries the raw Retrofit Response with an empty message.
        notifyObservers(CommonResult(reqCode, t, retroRequest, 1, ""))
    }

}
