/*
 * Holds a bucket name, a path string and its Uri, a date string and an int count. Every reference
 * field is nullable, has no default and has no checks, so each getter can return null until its
 * setter runs; the count starts at 0.
 */
package com.melbera.model.photo;

import android.net.Uri;

import org.jetbrains.annotations.Nullable;

public final class GalleryPhotoAlbumNew {
    @Nullable
    private String bucketName;
    @Nullable
    private String data;
    @Nullable
    private Uri dataUri;
    @Nullable
    private String dateTaken;
    /**
     * Stored exactly as given; nothing here ties it to the other fields.
     */
    private int totalCount;

    @Nullable
    public final String getBucketName() {
        return this.bucketName;
    }

    @Nullable
    public final String getData() {
        return this.data;
    }

    @Nullable
    public final Uri getDataUri() {
        return this.dataUri;
    }

    @Nullable
    public final String getDateTaken() {
        return this.dateTaken;
    }

    public final int getTotalCount() {
        return this.totalCount;
    }

    public final void setBucketName(@Nullable String str) {
        this.bucketName = str;
    }

    public final void setData(@Nullable String str) {
        this.data = str;
    }

    public final void setDataUri(@Nullable Uri uri) {
        this.dataUri = uri;
    }

    public final void setDateTaken(@Nullable String str) {
        this.dateTaken = str;
    }

    public final void setTotalCount(int i) {
        this.totalCount = i;
    }
}
