/*
 * Loads package details for the signed-in member when its lifecycle owner reaches ON_CREATE, and
 * passes menu clicks and network outcomes to observers through java.util.Observable.
 * getPackageList runs through the OnLifecycleEvent annotation once this object is added as an
 * observer of a Lifecycle. It enqueues the request with this object as the listener. The listener
 * callbacks wrap outcomes in CommonResult, with status 1 for a result and 2 for an error.
 */
package com.melbera.viewmodel.home

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.melbera.model.api.CommonResult
import com.melbera.model.api.ConstantsNew
import com.melbera.model.api.NetRequestListenerNew
import com.melbera.model.api.RetroConnectNew
import com.melbera.model.api.UrlParserNew
import com.melbera.model.api.entity.ApiInterface
import com.melbera.model.api.preference.StoreSharedPrefData
import com.melbera.util.MmatchApplication
import com.melbera.util.RequestTypeNew
import retrofit2.Response
import java.util.Observable

class MenuViewmodel : Observable(), LifecycleObserver, NetRequestListenerNew {

    /**
     * Null if retrofit() returns null, in which case getPackageList sends nothing.
     */
    private var retroApiCall: ApiInterface? = null
    /**
     * Starts empty and is refreshed from "MMMATRI" each time getPackageList runs with the network
     * available.
     */
    private var matriID: String= ""

    init {
        retroApiCall = RetroConnectNew.getInstance().retrofit()?.create(ApiInterface::class.java)
    }

    fun menuClickActions(view: View) {
        setChanged()
        notifyObservers(view)
    }

    override fun onReceiveError(requestType: Int, Error: String, apiurl: String) {
        setChanged()
        notifyObservers(CommonResult(requestType, null, apiurl, 2, Error))
    }

    override fun onReceiveResult(requestType: Int, response: Response<*>, apiurl: String) {
        setChanged()
        notifyObservers(CommonResult(requestType, response, apiurl, 1, ""))
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun getPackageList() {
        // With no network nothing is sent and observers get no CommonResult, so they cannot tell
        // offline apart from a pending reply.
        if (ConstantsNew.isNetworkAvailable) {
            matriID = StoreSharedPrefData.INSTANCE.getPref(
                "MMMATRI",
                "",
                MmatchApplication.getContext()
            ) as String
            val params =
                arrayOf("1")
            val paraMap =
                UrlParserNew.getAPIParam(RequestTypeNew.GET_PACKAGE_DET, params)
            // The current time in milliseconds goes in as the second argument, so each request
            // carries a different value.
            var call = retroApiCall?.getPackageDetails(
                matriID,
                System.currentTimeMillis(),
                paraMap
            )
            if (call != null)
                RetroConnectNew.getInstance().addToEnqueue(
                    call,
                    this,
                    RequestTypeNew.GET_PACKAGE_DET
                )
        }
    }
}
