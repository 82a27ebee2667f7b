/*
 * Relays view clicks to observers: clickAction marks this Observable as changed and notifies every
 * registered observer, passing the clicked View so each observer can tell which control fired. It
 * also holds a non-null AddPhotoActivity reference that setContext can replace.
 */
package com.melbera.viewmodel.photo;

import android.view.View;

import com.melbera.view.photo.AddPhotoActivity;

import java.util.Observable;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class AddPhotoViewModelNew extends Observable {

    @NotNull
    private AddPhotoActivity context;

    public AddPhotoViewModelNew(@NotNull AddPhotoActivity context) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    public final void clickAction(@NotNull View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        // setChanged must come before notifyObservers, because java.util.Observable skips
        // notification when the changed flag is not set.
        setChanged();
        notifyObservers(v);
    }

    public final void setContext(@NotNull AddPhotoActivity context) {
        Intrinsics.checkNotNullParameter(context, "<set-?>");
        this.context = context;
    }

    @NotNull
    public final AddPhotoActivity getContext() {
        return this.context;
    }

}
