package com.melbera.model.api

import retrofit2.Response

/**
 * Hears how a request sent through RetroConnectNew.addToEnqueue ends.
 */
interface NetRequestListenerNew {
    /**
     * reqType and apiUrl tell which request ended, so one listener can serve several requests.
     */
    fun onReceiveResult(reqType: Int, response: Response<*>, apiUrl: String)

    fun onReceiveError(reqType: Int, error: String, apiUrl: String)
}
