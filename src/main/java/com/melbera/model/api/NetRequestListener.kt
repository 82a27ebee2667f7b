package com.melbera.model.api

import retrofit2.Response

/**
 * Hears how a request sent through the older RetroConnect.AddToEnqueue ends.
 */
interface NetRequestListener {
    fun onReceiveResult(reqType: Int, response: Response<*>, apiUrl: String)

    /**
     * AddToEnqueue always passes "1" here, for a non-200 status, a null body or a failed call
     * alike.
     */
    fun onReceiveError(reqType: Int, error: String, apiUrl: String)
}
