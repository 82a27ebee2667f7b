/*
 * Backs a package-selection screen. It loads the package list when its lifecycle is created and
 * reports a payment-page visit for a chosen product. Both requests are enqueued through
 * RetroConnectNew with this object as the listener. Replies are wrapped in CommonResult, with
 * status 1 for a response and 2 for an error, and they reach java.util.Observable observers
 * alongside clicked views.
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
import com.melbera.model.api.entity.BasicCommonParserNew
import com.melbera.model.api.entity.PackagesListParser
import com.melbera.model.api.preference.StoreSharedPrefData
import com.melbera.util.ExceptionTrack
import com.melbera.util.MmatchApplication
import com.melbera.util.RequestTypeNew
import retrofit2.Call
import retrofit2.Response
import java.util.Observable

class ChoosepackageViewmodel(var mActivity: Activity) : Observable(), LifecycleObserver, NetRequestListenerNew {



    /**
     * Filled from preferences only inside getPackageList, while paymentPageVisitApiCall takes its
     * id from MmatchApplication instead.
     */
    private var matriID = ""

    /**
     * Null when no Retrofit instance is available, in which case neither request is enqueued.
     */
    private var retroApiCall: ApiInterface? = null

    private val exceptiontrack: ExceptionTrack

    init {
        val retroConnect = RetroConnectNew.getInstance().retrofit()
        retroApiCall = retroConnect?.create(ApiInterface::class.java)

        exceptiontrack = ExceptionTrack.getInstance()

    }

    /**
     * Forwards a clicked view to observers, and setChanged is required first or nothing is
     * delivered.
     */
    fun choosepackageClickAction(view: View) {
        setChanged()
        notifyObservers(view)
    }

    override fun onReceiveError(reqCode: Int, message: String, retroRequest: String) {
        setChanged()
        notifyObservers(CommonResult(reqCode, null, retroRequest, 2, message))
    }

    override fun onReceiveResult(reqCode: Int, t: Response<*>, retroRequest: String) {
        setChanged()
        notifyObservers(CommonResult(reqCode, t, retroRequest, 1, ""))
    }

    fun paymentPageVisitApiCall(productId: String) {

        if (ConstantsNew.isNetworkAvailable()) {

            // Exceptions while building the parameters or the call are logged through
            // ExceptionTrack and not reported to observers, so such a failure produces no
            // CommonResult.
            try {

                // The product id and the application's device details are sent together as the
                // visit parameters.
                val value = UrlParserNew.getAPIParam(RequestTypeNew.PAYMENT_PAGE_VISIT, arrayOf(productId, MmatchApplication.DeviceDetail))

                var call: Call<BasicCommonParserNew>? = null

                if (retroApiCall != null) {
                    call = retroApiCall?.paymentPageVisitApi(MmatchApplication.getMatriID(), value)
                }

                if (call != null) {
                    RetroConnectNew.getInstance().addToEnqueue(call!!, this, RequestTypeNew.PAYMENT_PAGE_VISIT)
                }

            } catch (e: Exception) {
                exceptiontrack.TrackLog(e)
            }

        } else {
            var netErrorMsg = mActivity.resources.getString(R.string.network_error)
            ConstantsNew.showToastMessage(netErrorMsg, MmatchApplication.getContext())
        }

    }

    /**
     * Fires once the observed lifecycle reaches ON_CREATE and reads the stored id fresh before
     * each request.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun getPackageList() {

        if (ConstantsNew.isNetworkAvailable()) {
            matriID = StoreSharedPrefData.INSTANCE.getPref("MMMATRI", "", MmatchApplication.getContext()) as String

            val value = UrlParserNew.getAPIParam(RequestTypeNew.GET_PACKAGE_DET, arrayOf("1"))

            var call: Call<PackagesListParser>? = null

            if (retroApiCall != null) {
                // Passes the current time in milliseconds alongside the id and parameters, so each
                // call carries a different value.
                call = retroApiCall?.getPackageDetails(matriID, System.currentTimeMillis(), value)
            }

            if (call != null) {
                RetroConnectNew.getInstance().addToEnqueue(call!!, this, RequestTypeNew.GET_PACKAGE_DET)
            }
        } else {
            var netErrorMsg = mActivity.getString(R.string.network_error)
            // Unlike the other offline paths, this toast uses the activity as its context.
            ConstantsNew.showToastMessage(netErrorMsg, mActivity)
        }

    }

}
