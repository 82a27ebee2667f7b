/*
 * Sends a safe-partner-search report to the server and passes both its outcome and view clicks on
 * to observers. The constructor builds retroApiCall from the shared Retrofit instance.
 * callSafeMatriReportApi turns four form strings into request parameters and enqueues the call
 * with this object as listener. The reply comes back through onReceiveResult or onReceiveError,
 * each wrapped in a CommonResult.
 */
package com.melbera.viewmodel.safematrimony;

import android.view.View;

import com.melbera.model.api.CommonResult;
import com.melbera.model.api.NetRequestListenerNew;
import com.melbera.model.api.RetroConnectNew;
import com.melbera.model.api.UrlParserNew;
import com.melbera.model.api.entity.ApiInterface;
import com.melbera.model.api.entity.BasicCommonParserNew;
import com.melbera.util.MmatchApplication;
import com.melbera.util.RequestTypeNew;

import androidx.collection.ArrayMap;

import java.util.Observable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public final class SafeMatrimonyModelNew extends Observable implements NetRequestListenerNew {

    @Nullable
    private ApiInterface retroApiCall;


    public final void callSafeMatriReportApi(@NotNull String userName, @NotNull String userId, @NotNull String abuseVal, @NotNull String etAboutMe) {

        Call<BasicCommonParserNew> call = null;
        // The four values reach getAPIParam by position, so this order must match what it expects
        // for SAFE_PARTNER_SEARCH.
        String[] strArray = new String[4];
        strArray[0] = userName;
        strArray[1] = userId;
        strArray[2] = abuseVal;
        strArray[3] = etAboutMe;

        UrlParserNew.Companion companion = UrlParserNew.Companion;
        RequestTypeNew.Companion companion_type = RequestTypeNew.Companion;
        final ArrayMap<String, String> map = companion.getAPIParam(companion_type.getSAFE_PARTNER_SEARCH(), strArray);
        // If Retrofit was unavailable at construction, retroApiCall is null: nothing is sent and
        // observers are never notified.
        if (retroApiCall != null) {
            call = retroApiCall.safePartnerSearch(MmatchApplication.getMatriID(), map);
        }
        if (call != null) {
            // The SAFE_PARTNER_SEARCH tag returns as requestTag in both callbacks, telling
            // observers which request finished.
            RetroConnectNew.Companion.getInstance().addToEnqueue(call, this, companion_type.getSAFE_PARTNER_SEARCH());
        }
    }

    @Override
    public void onReceiveError(int requestTag, @NotNull String Error, @NotNull String apiUrl) {
        // Observable notifies only after setChanged; status 2 marks an error, with no response and
        // the error text.
        setChanged();
        notifyObservers(new CommonResult(requestTag, null, apiUrl, 2, Error));
    }

    @Override
    public void onReceiveResult(int requestTag, @NotNull Response<?> response, @NotNull String apiUrl) {
        setChanged();
        notifyObservers(new CommonResult(requestTag, response, apiUrl, 1, ""));
    }


    public final void safeMatrimony(@NotNull View v) {
        setChanged();
        notifyObservers(v);
    }


    public SafeMatrimonyModelNew() {
        Retrofit retrofit = RetroConnectNew.Companion.getInstance().retrofit();
        retroApiCall = retrofit != null ? retrofit.create(ApiInterface.class) : null;
    }


    @Nullable
    public final ApiInterface getRetroApiCall() {
        return this.retroApiCall;
    }

    public final void setRetroApiCall(@Nullable ApiInterface retroApiCall) {
        this.retroApiCall = retroApiCall;
    }
}
