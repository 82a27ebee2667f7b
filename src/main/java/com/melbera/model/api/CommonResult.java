package com.melbera.model.api;

import retrofit2.Response;

/**
 * What a view model passes to its observers when a request ends: the request type, the response
 * (null on an error), the request's address label, responseType 1 for a result or 2 for an error,
 * and the error message ("" on a result). Read as fields or through the getters.
 */
public class CommonResult {

    public final int reqType;
    public final Response<?> response;
    public final String apiUrl;
    public final int responseType;
    public final String message;

    /**
     * Nothing is checked here. An error result (responseType 2) carries a null response, so read
     * responseType before using response.
     */
    public CommonResult(int reqType, Response<?> response, String apiUrl, int responseType, String message) {
        this.reqType = reqType;
        this.response = response;
        this.apiUrl = apiUrl;
        this.responseType = responseType;
        this.message = message;
    }

    public int getReqType() {
        return reqType;
    }

    public Response<?> getResponse() {
        return response;
    }

    public String getApiUrl() {
        return apiUrl;
    }

    public int getResponseType() {
        return responseType;
    }

    public String getMessage() {
        return message;
    }
}
