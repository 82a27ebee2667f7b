package com.melbera.viewmodel.settings;

import com.melbera.model.api.NetRequestListenerNew;

import java.util.Observable;

import org.jetbrains.annotations.NotNull;

import retrofit2.Response;

/**
 * Listener that swallows every network outcome, so observers of this model never hear about
 * results or errors.
 */
public final class WebviewViewmodel extends Observable implements NetRequestListenerNew {


    @Override
    public void onReceiveError(int requestTag, @NotNull String Error, @NotNull String apiUrl) {
        // Errors are not forwarded to observers
    }

    @Override
    public void onReceiveResult(int requestTag, @NotNull Response<?> response, @NotNull String apiUrl) {
        // Results are not forwarded to observers
    }




}
