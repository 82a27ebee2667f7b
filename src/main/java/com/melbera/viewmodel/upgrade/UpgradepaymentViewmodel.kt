/*
 * Sends card and PayPal upgrade payments for a chosen package and relays the outcomes. Each
 * request is enqueued through RetroConnectNew with this object as the listener. Replies become
 * CommonResult objects for java.util.Observable observers, and clicked views reach the same
 * observers unchanged.
 */
package com.melbera.viewmodel.upgrade

import android.view.View
import androidx.lifecycle.LifecycleObserver
import com.melbera.model.api.CommonResult
import com.melbera.model.api.ConstantsNew
import com.melbera.model.api.NetRequestListenerNew
import com.melbera.model.api.RetroConnectNew
import com.melbera.model.api.UrlParserNew
import com.melbera.model.api.entity.ApiInterface
import com.melbera.model.api.entity.BasicCommonParserNew
import com.melbera.model.api.preference.StoreSharedPrefData
import com.melbera.util.ExceptionTrack
import com.melbera.util.MmatchApplication
import com.melbera.util.RequestTypeNew
import retrofit2.Call
import retrofit2.Response
import java.util.Observable

class UpgradepaymentViewmodel : Observable(), LifecycleObserver, NetRequestListenerNew {


    /**
     * Set only by makePayment from the stored preference, while payPalApiCall reads the id from
     * MmatchApplication.
     */
    private var matriID = ""


    private var retroApiCall: ApiInterface? = null

    private val exceptiontrack: ExceptionTrack

    init {
        val retroConnect = RetroConnectNew.getInstance().retrofit()
        retroApiCall = retroConnect?.create(ApiInterface::class.java)
        exceptiontrack = ExceptionTrack.getInstance()

    }

    /**
     * When the network is unavailable this method returns without a toast or any notification.
     */
    fun makePayment(cardno: Long, creditCardName: String, creditCardMonth: String, creditCardYear: String, creditCardCVV: String, pkgId: String, vouchercode: String) {

        if (ConstantsNew.isNetworkAvailable()) {
            matriID = StoreSharedPrefData.INSTANCE.getPref("MMMATRI", "", MmatchApplication.getContext()) as String

            // The card number is turned into a string and sent with the other card fields, the
            // package id and a fixed "US" value, in that order.
            val value = UrlParserNew.getAPIParam(RequestTypeNew.UPGRADE_PAYMENT, arrayOf(cardno.toString(), creditCardName, creditCardMonth, creditCardYear, creditCardCVV, pkgId, "US"))

            var call: Call<BasicCommonParserNew>? = null

            if (retroApiCall != null) {
                // The current time in milliseconds is sent along with the id and parameters.
                call = retroApiCall?.upgradePayment(matriID, System.currentTimeMillis(), value)
            }

            if (call != null) {
                RetroConnectNew.getInstance().addToEnqueue(call!!, this, RequestTypeNew.UPGRADE_PAYMENT)
            }

        }
    }

    override fun onReceiveError(reqCode: Int, message: String, retroRequest: String) {
        setChanged()
        notifyObservers(CommonResult(reqCode, null, retroRequest, 2, message))
    }

    override fun onReceiveResult(reqCode: Int, t: Response<*>, retroRequest: String) {
        setChanged()
        notifyObservers(CommonResult(reqCode, t, retroRequest, 1, ""))
    }

    /**
     * Makes no network check, and exceptions while building the parameters or the call are logged
     * through ExceptionTrack, so no result reaches observers.
     */
    fun payPalApiCall(pkgId: String) {

        try {
            // Sends only the package id and the same fixed "US" value that card payments use.
            val value = UrlParserNew.getAPIParam(RequestTypeNew.PAYPAL_REQUEST, arrayOf(pkgId, "US"))

            var call: Call<BasicCommonParserNew>? = null

            if (retroApiCall != null) {
                call = retroApiCall?.payPalApi(MmatchApplication.getMatriID(), value)
            }

            if (call != null) {
                RetroConnectNew.getInstance().addToEnqueue(call!!, this, RequestTypeNew.PAYPAL_REQUEST)
            }

        } catch (e: Exception) {
            exceptiontrack.TrackLog(e)
        }

    }

    /**
     * setChanged must come first, otherwise java.util.Observable skips the notification.
     */
    fun upgradepaymentClickAction(view: View) {
        setChanged()
        notifyObservers(view)
    }

}
