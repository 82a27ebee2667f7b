/*
 * Relays view clicks and network callbacks to observers, passing clicks as the View itself and
 * callbacks wrapped in a CommonResult.
 */
package com.melbera.viewmodel.upgrade;

import android.view.View;

import com.melbera.model.api.CommonResult;
import com.melbera.model.api.NetRequestListenerNew;

import androidx.lifecycle.LifecycleObserver;

import java.util.Observable;

import org.jetbrains.annotations.NotNull;

import retrofit2.Response;

public final class PromotionChoosepackageBtmsheetViewmodel extends Observable implements LifecycleObserver, NetRequestListenerNew {


    public final void choosepackageClickAction(@NotNull View v) {
        setChanged();
        notifyObservers(v);

    }


    @Override
    public void onReceiveError(int requestTag, @NotNull String Error, @NotNull String apiUrl) {
        // Errors carry status 2 with a null response and the error text, while onReceiveResult
        // below uses status 1 with the response and an empty message.
        setChanged();
        notifyObservers(new CommonResult(requestTag, null, apiUrl, 2, Error));
    }

    @Override
    public void onReceiveResult(int requestTag, @NotNull Response<?> response, @NotNull String apiUrl) {
        setChanged();
        notifyObservers(new CommonResult(requestTag, response, apiUrl, 1, ""));
    }

}
