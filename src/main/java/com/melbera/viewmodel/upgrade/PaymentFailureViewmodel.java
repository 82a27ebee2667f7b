/*
 * Forwards a clicked View to observers, calling setChanged first because Observable skips
 * notification otherwise.
 */
package com.melbera.viewmodel.upgrade;

import android.view.View;

import androidx.lifecycle.LifecycleObserver;

import java.util.Observable;

import org.jetbrains.annotations.NotNull;

public final class PaymentFailureViewmodel extends Observable implements LifecycleObserver {



    public final void payFailureClickActions(@NotNull View v) {
        setChanged();
        notifyObservers(v);

    }
}
