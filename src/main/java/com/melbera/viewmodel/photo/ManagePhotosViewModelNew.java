/*
 * Relays view clicks to observers: clickAction marks this Observable as changed and notifies every
 * registered observer, passing the clicked View so each observer can tell which control fired. It
 * also holds a non-null ManagePhotosNew reference that setContext can replace.
 */
package com.melbera.viewmodel.photo;

import android.view.View;

import com.melbera.view.photo.load.ManagePhotosNew;

import java.util.Observable;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ManagePhotosViewModelNew extends Observable {

    @NotNull
    private ManagePhotosNew context;

    public ManagePhotosViewModelNew(@NotNull ManagePhotosNew context) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    public final void clickAction(@NotNull View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        // Without setChanged first, notifyObservers would return without calling any observer.
        setChanged();
        notifyObservers(v);
    }

    public final void setContext(@NotNull ManagePhotosNew context) {
        Intrinsics.checkNotNullParameter(context, "<set-?>");
        this.context = context;
    }

    @NotNull
    public final ManagePhotosNew getContext() {
        return this.context;
    }

}
