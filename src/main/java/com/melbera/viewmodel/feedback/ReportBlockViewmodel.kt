/*
 * Sends block and report requests about another member and passes view clicks and network outcomes
 * to observers through java.util.Observable. Block requests use the node Retrofit client with a
 * URL generated from the partner ID. Report requests use the main client, keyed by the stored
 * member ID. Both hand this object to addToEnqueue as the listener. Its callbacks wrap outcomes in
 * CommonResult with status 1 for a result and 2 for an error, so observers receive either a View
 * or a CommonResult and must check which.
 */
package com.melbera.viewmodel.feedback

import android.view.View
import androidx.lifecycle.LifecycleObserver
import com.melbera.model.api.CommonResult
import com.melbera.model.api.NetRequestListenerNew
import com.melbera.model.api.RetroConnectNew
import com.melbera.model.api.UrlParserNew
import com.melbera.model.api.entity.ApiInterface
import com.melbera.model.api.entity.BasicCommonParserNew
import com.melbera.model.preferences.SharedDataFile
import com.melbera.util.RequestTypeNew
import retrofit2.Call
import retrofit2.Response
import java.util.Observable

class ReportBlockViewmodel() : Observable(), NetRequestListenerNew, LifecycleObserver{

    /**
     * Either client stays null if retrofit() or retrofitNode() returns null. The call method that
     * uses it then sends nothing and notifies no observer.
     */
    private  var retroApiCall: ApiInterface?=null
    private  var retroApiCallNode: ApiInterface?=null
    /**
     * Read once at construction from the "MMMATRI" preference, defaulting to an empty string, so
     * this instance does not see a later change to that preference.
     */
    var matriID: String

    init {
        matriID = SharedDataFile.sharedDataContext().getPref("MMMATRI", "") as String
        retroApiCall = RetroConnectNew.getInstance().retrofit()?.create(ApiInterface::class.java)
        retroApiCallNode = RetroConnectNew.getInstance().retrofitNode()?.create(ApiInterface::class.java)
    }

    fun clickAction(view: View) {
        // setChanged must come first, because Observable.notifyObservers does nothing unless the
        // changed flag is set.
        setChanged()
        notifyObservers(view)
    }


    fun callBlockApi(partnerID: String, blockVal: String,fromMatches: String) {
        var call: Call<BasicCommonParserNew>? = null

        // The array goes to getAPIParam as is, so this element order is the order used for
        // BLOCK_CALL.
        val params = arrayOf(partnerID, blockVal, fromMatches)
        val apiParams = UrlParserNew.getAPIParam(RequestTypeNew.BLOCK_CALL, params)
        // partnerID is used twice, once in the parameter array and once in URL generation, with an
        // empty third argument.
        val apiurl = UrlParserNew.urlGenerator(RequestTypeNew.BLOCK_CALL, partnerID, "")
        call = retroApiCallNode?.blockCall(apiurl, apiParams)

        if (call != null)
            RetroConnectNew.getInstance().addToEnqueue(
                call,
                this,
                RequestTypeNew.BLOCK_CALL
            )
    }

    fun callReportApi(
        viewedID: String,
        viewedname: String,
        reportVal: String, fromMatches: String
    ) {
        var call: Call<BasicCommonParserNew>? = null
        val params =
            arrayOf(viewedID, viewedname, reportVal, fromMatches)
        val apiParams = UrlParserNew.getAPIParam(RequestTypeNew.REPORT_CALL, params)
        // Unlike the block call, this passes the stored matriID instead of a generated URL and
        // goes through the main client rather than the node client.
        call = retroApiCall?.reportCall(matriID,apiParams)

        if (call != null)
            RetroConnectNew.getInstance().addToEnqueue(
                call,
                this,
                RequestTypeNew.REPORT_CALL
            )
    }

    override fun onReceiveError(requestType: Int, Error: String, apiurl: String) {
        setChanged()
        // Status 2 carries a null response and the error text, while onReceiveResult uses status 1
        // with an empty message.
        notifyObservers(CommonResult(requestType, null, apiurl, 2, Error))
    }

    override fun onReceiveResult(requestType: Int, response: Response<*>, apiurl: String) {
        setChanged()
        notifyObservers(CommonResult(requestType, response, apiurl, 1, ""))
    }
}
