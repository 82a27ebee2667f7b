package com.melbera.model.photo;

import android.net.Uri;

import org.jetbrains.annotations.Nullable;

/**
 * One gallery album bucket. Every field may be null, and totalCount starts at 0 until it is set.
 */
public final class GalleryPhotoAlbumNew {
    @Nullable
    private String bucketName;
    @Nullable
    private String data;
    @Nullable
    private Uri dataUri;
    @Nullable
    private String dateTaken;
    private int totalCount;

    /**
     * The accessor names include the $app_indonesianmuslimmatchRelease suffix, and callers must
     * use them exactly as written.
     */
    @Nullable
    public final String getBucketName$app_indonesianmuslimmatchRelease() {
        return this.bucketName;
    }

    @Nullable
    public final String getData$app_indonesianmuslimmatchRelease() {
        return this.data;
    }

    @Nullable
    public final Uri getDataUri$app_indonesianmuslimmatchRelease() {
        return this.dataUri;
    }

    @Nullable
    public final String getDateTaken$app_indonesianmuslimmatchRelease() {
        return this.dateTaken;
    }

    public final int getTotalCount$app_indonesianmuslimmatchRelease() {
        return this.totalCount;
    }

    public final void setBucketName$app_indonesianmuslimmatchRelease(@Nullable String str) {
        this.bucketName = str;
    }

    public final void setData$app_indonesianmuslimmatchRelease(@Nullable String str) {
        this.data = str;
    }

    public final void setDataUri$app_indonesianmuslimmatchRelease(@Nullable Uri uri) {
        this.dataUri = uri;
    }

    public final void setDateTaken$app_indonesianmuslimmatchRelease(@Nullable String str) {
        this.dateTaken = str;
    }

    public final void setTotalCount$app_indonesianmuslimmatchRelease(int i) {
        this.totalCount = i;
    }
}
