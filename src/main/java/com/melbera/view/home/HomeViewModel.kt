/*
 * Builds and enqueues Retrofit calls for the match list, a profile view, likes, skips, view-match
 * and super-chat requests, then rebroadcasts each outcome to java.util.Observable observers. Two
 * ApiInterface clients are created once in init, one from retrofit() and one from retrofitNode(),
 * and an id is read from shared preferences at the same time. Every request method packs its
 * arguments into a string array, turns it into API parameters via UrlParserNew for its
 * RequestTypeNew, and hands the call to RetroConnectNew.addToEnqueue with this class as listener.
 * Responses come back through onReceiveResult and onReceiveError as CommonResult notifications.
 * Set viewId before callMatches to switch it to the profile request.
 */
package com.melbera.view.home

import android.view.View

import androidx.lifecycle.LifecycleObserver

import com.melbera.model.api.CommonResult
import com.melbera.model.api.NetRequestListenerNew
import com.melbera.model.api.RetroConnectNew
import com.melbera.model.api.UrlParserNew
import com.melbera.model.api.entity.ApiInterface
import com.melbera.model.api.entity.BasicCommonParserNew
import com.melbera.model.api.entity.MatchesListParser
import com.melbera.model.api.preference.StoreSharedPrefData
import com.melbera.model.preferences.SharedDataFile
import com.melbera.util.MmatchApplication
import com.melbera.util.RequestTypeNew

import java.util.Observable

import retrofit2.Call
import retrofit2.Response

class HomeViewModel  :Observable(), LifecycleObserver, NetRequestListenerNew {

    private var retroApiCall: ApiInterface?=null
    private var retroApiCallNode: ApiInterface?=null
    /**
     * Read only once, at construction, so a later change to the stored preference is not seen by
     * this instance.
     */
    private var matriID: String=""
    /**
     * Decides the branch in callMatches: empty asks for the match list, anything else is used as
     * the id of the profile to load.
     */
    var viewId:String=""
    var fromPage:String=""
    init {
        matriID =
            SharedDataFile.sharedDataContext().getPref("MMMATRI", "") as String

        //REST API INIT
        retroApiCall= RetroConnectNew.getInstance().retrofit()?.create<ApiInterface>(ApiInterface::class.java)
        retroApiCallNode= RetroConnectNew.getInstance().retrofitNode()?.create<ApiInterface>(ApiInterface::class.java)
    }

    /*  REST API CALL   */

     fun viewMatchesApiCall(partnerID:String, from:String) {
        // Stays null when the client could not be created, in which case the method returns
        // without enqueuing anything and no observer is notified.
        var call: Call<BasicCommonParserNew>? = null
        val paramKey =
            arrayOf(partnerID,from
            )
        val apiParam =
            UrlParserNew.getAPIParam(RequestTypeNew.VIEW_MATCHES, paramKey)

        if (retroApiCall!=null)
        {
            // The stored id and the current time in milliseconds go along with the packed
            // parameters.
            call = retroApiCall!!.viewMatchesApiCall(matriID,System.currentTimeMillis(), apiParam
            )
        }
        if (call != null) {
            RetroConnectNew.getInstance()
                .addToEnqueue(call, this, RequestTypeNew.VIEW_MATCHES)
        }

    }
     fun callMatches() {
         var call: Call<MatchesListParser>?= null
         val is_selfie = StoreSharedPrefData.INSTANCE.getPref("TAKESELFIESTATUS", "0",
             MmatchApplication.getContext()
         ) as String

         // With viewId empty the request goes to the retrofit() client; otherwise the profile
         // request goes to the retrofitNode() client.
         if (viewId.isEmpty()) {
             val paramKey =
                 arrayOf(is_selfie)
             val apiParam =
                 UrlParserNew.getAPIParam(RequestTypeNew.MATCHES_RESULT, paramKey)

               if (retroApiCall!=null)
               {
                   call= retroApiCall!!.getMatches(matriID,System.currentTimeMillis(), apiParam)
               }
             if (call != null) {
                 RetroConnectNew.getInstance()
                     .addToEnqueue(call, this, RequestTypeNew.MATCHES_RESULT)
             }
         }
         else {

             val pId=viewId
             // Parameter order is selfie status, the literal "1", then the profile id;
             // UrlParserNew maps these by position.
             val paramKey =
                 arrayOf(is_selfie,
                     "1",pId
                 )
             // The profile id also becomes part of the request URL, with an empty third argument.
             val requestUrl =
                 UrlParserNew.urlGenerator(RequestTypeNew.VIEWPROFILE, pId,"")
             val apiParam =
                 UrlParserNew.getAPIParam(RequestTypeNew.VIEWPROFILE, paramKey)
             if (retroApiCallNode!=null)
             {
                 call= retroApiCallNode!!.getProfileInfo(requestUrl,apiParam)
             }
               if (call != null) {
                   RetroConnectNew.getInstance()
                       .addToEnqueue(call, this, RequestTypeNew.VIEWPROFILE)
               }
         }
    }



    fun callLikedApi(partnerID:String,shortlist:String,fromMatches:String) {
        var call: Call<BasicCommonParserNew>? = null
        val paramKey =
            arrayOf(partnerID,shortlist,fromMatches
            )
        // The partner id is placed in the URL and also sent again as the first parameter.
        val requestUrl =
            UrlParserNew.urlGenerator(RequestTypeNew.LIKED_CALL, partnerID,"")
        val apiParam =
            UrlParserNew.getAPIParam(RequestTypeNew.LIKED_CALL, paramKey)
        if (retroApiCallNode!=null)
        {
            call= retroApiCallNode!!.likedCall(requestUrl,apiParam)
        }
        if (call != null) {
            RetroConnectNew.getInstance()
                .addToEnqueue(call, this, RequestTypeNew.LIKED_CALL)
        }
    }


    fun callSkipedApi(partnerID:String,skip:String,fromMatches:String) {
        var call: Call<BasicCommonParserNew>? = null
        val paramKey =
            arrayOf(partnerID,skip,fromMatches
            )
        val requestUrl =
            UrlParserNew.urlGenerator(RequestTypeNew.SKIPPED_CALL, partnerID,"")
        val apiParam =
            UrlParserNew.getAPIParam(RequestTypeNew.SKIPPED_CALL, paramKey)

        if (retroApiCallNode!=null)
        {
            call= retroApiCallNode!!.skippedCall(requestUrl,apiParam)
        }
        if (call != null) {
            RetroConnectNew.getInstance()
                .addToEnqueue(call, this, RequestTypeNew.SKIPPED_CALL)
        }

    }

    fun callSuperChat(partnerID: String) {
        var call: Call<BasicCommonParserNew>? = null
        val paramKey =
            arrayOf(partnerID
            )
        val apiParam =
            UrlParserNew.getAPIParam(RequestTypeNew.SUPER_CHAT, paramKey)

        if (retroApiCall!=null)
        {
            // Unlike the match calls, no timestamp is passed here.
            call= retroApiCall!!.superChatCall(matriID,apiParam)
        }
        if (call != null) {
            RetroConnectNew.getInstance()
                .addToEnqueue(call, this, RequestTypeNew.SUPER_CHAT)
        }
    }

    fun dailySwipeActions(view: View) {
        // Observable.notifyObservers does nothing unless the changed flag is set first, and it
        // clears the flag after notifying.
        setChanged()
        notifyObservers(view)
    }

    /*  RETROFIT CALLBACK METHODS   */
     override fun onReceiveError(type: Int, Error: String, apiurl: String) {
        setChanged()
        // Error status 2 with a null response, so observers must check the status before reading
        // the response.
        val commonResult = CommonResult(type, null, apiurl,2,Error)
        notifyObservers(commonResult)
    }
     override fun onReceiveResult(type: Int, response: Response<*>, apiurl: String) {
        setChanged()
        // Success status 1 with an empty error string; the type tells observers which request this
        // answers.
        val commonResult = CommonResult(type, response, apiurl,1,"")
        notifyObservers(commonResult)
    }

}
