package com.melbera.viewmodel.upgrade;

import android.view.View;

import d.r.i_2;

import java.util.Observable;

import org.jetbrains.annotations.NotNull;

public final class PaymentSuccessViewmodel extends Observable implements i_2 {


    /**
     * Forwards the clicked view unchanged so observers decide the action.
     */
    public final void payScuccessClickActions(@NotNull View v) {
        setChanged();
        notifyObservers(v);
    }

}
