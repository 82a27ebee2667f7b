/*
 * Mutable record of one photo: a path string, a Uri, a long id, an int status and a selection
 * flag. The path and the Uri have no starting value, so their getters throw
 * UninitializedPropertyAccessException until a setter or a direct write to the public field fills
 * them. Their setters refuse null. The id and status start at 0 and the flag at false.
 */
package com.melbera.model.photo;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class CustomGalleryNew {
    @NotNull
    public String sdcardPath;
    @NotNull
    public Uri sdcardUri;
    private long PHOTOID;
    private int PHOTOSTATUS;

    public final void setSdcardPath(@NotNull String str) {
        if (str != null) {
            this.sdcardPath = str;
        } else {
            Intrinsics.checkNotNullParameter(str, "<set-?>");
            throw null;
        }
    }

    public final void setSdcardUri(@NotNull Uri uri) {
        if (uri != null) {
            this.sdcardUri = uri;
        } else {
            Intrinsics.checkNotNullParameter(uri, "<set-?>");
            throw null;
        }
    }

    /**
     * Starts false; only setSeleted changes it, and isSeleted reads it back.
     */
    private boolean isSeleted;

    public final long getPHOTOID() {
        return this.PHOTOID;
    }

    public final int getPHOTOSTATUS() {
        return this.PHOTOSTATUS;
    }

    @NotNull
    public final String getSdcardPath() {
        // Null here means neither setSdcardPath nor the public field has been assigned yet.
        String str = this.sdcardPath;
        if (str != null) {
            return str;
        }
        Intrinsics.throwUninitializedPropertyAccessException("sdcardPath");
        throw null;
    }

    @NotNull
    public final Uri getSdcardUri() {
        Uri uri = this.sdcardUri;
        if (uri != null) {
            return uri;
        }
        Intrinsics.throwUninitializedPropertyAccessException("sdcardUri");
        throw null;
    }

    public final boolean isSeleted() {
        return this.isSeleted;
    }

    public final void setPHOTOID(long photoId) {
        this.PHOTOID = photoId;
    }

    public final void setPHOTOSTATUS(int i) {
        this.PHOTOSTATUS = i;
    }

    public final void setSeleted(boolean isSeleted) {
        this.isSeleted = isSeleted;
    }
}
