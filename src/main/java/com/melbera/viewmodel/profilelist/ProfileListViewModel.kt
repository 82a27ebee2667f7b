/*
 * Loads one of five profile lists: viewed you, liked, liked you, skipped or mutual, chosen by
 * apiType. getProfilesList is tied by annotation to the ON_CREATE event of a lifecycle this object
 * observes, so apiType and startLimit must be set before then. Each branch builds the URL and
 * parameter map for its RequestTypeNew and enqueues a call on the node Retrofit interface with
 * this object as listener. Replies return through onReceiveResult or onReceiveError and reach
 * observers as CommonResult, with status 1 for success and 2 for failure. Clicks forward the View.
 * With no network, a failure result is sent at once without any request.
 */
package com.melbera.viewmodel.profilelist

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
import com.melbera.model.api.entity.ViewedYouListParser
import com.melbera.model.api.preference.StoreSharedPrefData
import com.melbera.util.MmatchApplication
import com.melbera.util.RequestTypeNew
import java.util.Observable
import retrofit2.Call
import retrofit2.Response

class ProfileListViewModel : Observable(), LifecycleObserver, NetRequestListenerNew {
    /**
     * Built from retrofitNode() rather than retrofit(); if that returns null, every branch skips
     * the request and observers hear nothing.
     */
    private val retroApiCallNode: ApiInterface?
    var apiType = 0
    private var matriID: String = ""
    /**
     * Paging offset sent as the first parameter, with the second fixed at "0"; for example
     * startLimit 20 gives params ["20", "0"].
     */
    var startLimit = 0
    fun listClikActions(view: View) {
        setChanged()
        notifyObservers(view)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun getProfilesList() {
        var call: Call<ViewedYouListParser>? = null
        if (ConstantsNew.isNetworkAvailable()) { // When Mutual, Interest and Ignored list page  traversal
            matriID = StoreSharedPrefData.INSTANCE.getPref("MMMATRI", "", MmatchApplication.getContext()) as String
            when (apiType) {
                // viewed you
                1 -> {
                    val params = arrayOf(startLimit.toString(), "0")
                    // All five branches pass the same second argument to urlGenerator and differ
                    // only in request type.
                    val viewedYouListURL = UrlParserNew.urlGenerator(RequestTypeNew.GET_VIEWED_YOU_LIST, "262142", "")
                    val aParams = UrlParserNew.getAPIParam(RequestTypeNew.GET_VIEWED_YOU_LIST, params)
                    // Every branch calls getViewedYouList; the list fetched depends on the URL and
                    // params. The RequestTypeNew passed to addToEnqueue comes back as requestCode,
                    // which is how observers tell the lists apart.
                    if (retroApiCallNode != null) call = retroApiCallNode.getViewedYouList(viewedYouListURL, aParams)
                    if (call != null) RetroConnectNew.getInstance().addToEnqueue(call, this, RequestTypeNew.GET_VIEWED_YOU_LIST)
                }
                // liked
                2 -> {
                    val paramMutual = arrayOf(startLimit.toString(), "0")
                    val mutualListURL1 = UrlParserNew.urlGenerator(RequestTypeNew.GET_LIKED_LIST, "262142", "")
                    val aParamsMutual = UrlParserNew.getAPIParam(RequestTypeNew.GET_LIKED_LIST, paramMutual)
                    if (retroApiCallNode != null) call = retroApiCallNode.getViewedYouList(mutualListURL1, aParamsMutual)
                    if (call != null) RetroConnectNew.getInstance().addToEnqueue(call, this, RequestTypeNew.GET_LIKED_LIST)
                }
                // liked you
                3 -> {
                    val params1 = arrayOf(startLimit.toString(), "0")
                    val viewedYouListURL1 = UrlParserNew.urlGenerator(RequestTypeNew.GET_LIKED_YOU_LIST, "262142", "")
                    val aParams1 = UrlParserNew.getAPIParam(RequestTypeNew.GET_LIKED_YOU_LIST, params1)
                    if (retroApiCallNode != null) call = retroApiCallNode.getViewedYouList(viewedYouListURL1, aParams1)
                    if (call != null) RetroConnectNew.getInstance().addToEnqueue(call, this, RequestTypeNew.GET_LIKED_YOU_LIST)
                }
                // skipped
                4 -> {
                    val params2 = arrayOf(startLimit.toString(), "0")
                    val skippedListURL = UrlParserNew.urlGenerator(RequestTypeNew.GET_SKIPPED_LIST, "262142", "")
                    val aParams2 = UrlParserNew.getAPIParam(RequestTypeNew.GET_SKIPPED_LIST, params2)
                    if (retroApiCallNode != null) call = retroApiCallNode.getViewedYouList(skippedListURL, aParams2)
                    if (call != null) RetroConnectNew.getInstance().addToEnqueue(call, this, RequestTypeNew.GET_SKIPPED_LIST)
                }
                // mutual
                5 -> {
                    val params3 = arrayOf(startLimit.toString(), "0")
                    val mutualListURL2 = UrlParserNew.urlGenerator(RequestTypeNew.GET_MUTUAL_LIST, "262142", "")
                    val aParams3 = UrlParserNew.getAPIParam(RequestTypeNew.GET_MUTUAL_LIST, params3)
                    if (retroApiCallNode != null) call = retroApiCallNode.getViewedYouList(mutualListURL2, aParams3)
                    if (call != null) RetroConnectNew.getInstance().addToEnqueue(call, this, RequestTypeNew.GET_MUTUAL_LIST)
                }
            }
        } else {
            // Without setChanged this offline notice would be dropped by Observable.
            setChanged()
            // Here requestCode is apiType itself rather than a RequestTypeNew value, apiUrl is
            // empty and the error text is blank.
            notifyObservers(CommonResult(apiType, null, "", 2, ""))
        }
    }

    override fun onReceiveError(requestCode: Int, error: String, apiUrl: String) {
        setChanged()
        // Error results carry a null response and the listener's error text with status 2.
        notifyObservers(CommonResult(requestCode, null, apiUrl, 2, error))
    }

    override fun onReceiveResult(requestCode: Int, response: Response<*>, apiUrl: String) {
        setChanged()
        // The raw Retrofit response is passed on unparsed; observers cast its body to
        // ViewedYouListParser themselves.
        notifyObservers(CommonResult(requestCode, response, apiUrl, 1, ""))
    }

    init {
        // Runs at construction, so the interface exists before any lifecycle event can trigger
        // getProfilesList.
        retroApiCallNode = RetroConnectNew.getInstance().retrofitNode()?.create(ApiInterface::class.java)
    }
}
