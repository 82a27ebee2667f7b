package com.melbera.viewmodel.chat;

import android.view.View;

import java.util.Observable;

/**
 * View model of the chat window: the bound send and take-selfie buttons pass the clicked view to
 * the observing ChatWindowActivity.
 */
public class ChatWindowViewModel extends Observable {

    public void clickAction(View view) {
        // Without setChanged, notifyObservers does nothing and the observers never hear the click.
        setChanged();
        notifyObservers(view);
    }
}
