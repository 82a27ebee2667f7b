/*
 * Extends BasicCommonParserNew with photo data: a nullable PhotoDetails that wraps a nullable list
 * of PhotoInfo records, plus a total photo count. The class only stores these values through its
 * fields and accessors. Callers must check for null at both levels, PHOTODET and then its PHOTO
 * list, before iterating. Each PhotoInfo's String fields start empty and their setters refuse
 * null.
 */
package com.melbera.model.photo;

import com.melbera.model.api.entity.BasicCommonParserNew;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EnlargePhotoParserNew extends BasicCommonParserNew {
    @Nullable
    public PhotoDetails PHOTODET;
    /**
     * Set on its own, apart from PHOTODET; count the PHOTO list itself to get the number of
     * entries actually held.
     */
    public int TOTALPHOTOS;

    public EnlargePhotoParserNew() {
        super(0, 0, null, 0, null, 0, null, null, 255, null);
    }

    @Nullable
    public final PhotoDetails getPHOTODET() {
        return this.PHOTODET;
    }

    public final int getTOTALPHOTOS() {
        return this.TOTALPHOTOS;
    }

    public final void setPHOTODET(@Nullable PhotoDetails photoDetails) {
        this.PHOTODET = photoDetails;
    }

    public final void setTOTALPHOTOS(int i) {
        this.TOTALPHOTOS = i;
    }

    /**
     * A wrapper holding only the photo list; its PHOTO may be null even when PHOTODET itself is
     * set.
     */
    public static final class PhotoDetails {
        @Nullable
        public ArrayList<PhotoInfo> PHOTO;

        @Nullable
        public final ArrayList<PhotoInfo> getPHOTO() {
            return this.PHOTO;
        }

        public final void setPHOTO(@Nullable ArrayList<PhotoInfo> arrayList) {
            this.PHOTO = arrayList;
        }
    }

    public static final class PhotoInfo {
        /**
         * All four String fields start empty, so a record built without setters reads as blank
         * strings rather than null; PHOTOSTATUS starts at 0.
         */
        @NotNull
        public String MAINPHOTO = "";
        @NotNull
        public String PHOTOID = "";

        @NotNull
        public String PHOTOPATH = "";
        public int PHOTOSTATUS;

        @NotNull
        public String PHOTOURL = "";

        /**
         * Each String setter in PhotoInfo refuses null through checkNotNullParameter, with throw
         * null as a backstop, so the getters below never return null.
         */
        public final void setMAINPHOTO(@NotNull String str) {
            if (str != null) {
                this.MAINPHOTO = str;
            } else {
                Intrinsics.checkNotNullParameter(str, "<set-?>");
                throw null;
            }
        }

        public final void setPHOTOID(@NotNull String str) {
            if (str != null) {
                this.PHOTOID = str;
            } else {
                Intrinsics.checkNotNullParameter(str, "<set-?>");
                throw null;
            }
        }

        public final void setPHOTOPATH(@NotNull String str) {
            if (str != null) {
                this.PHOTOPATH = str;
            } else {
                Intrinsics.checkNotNullParameter(str, "<set-?>");
                throw null;
            }
        }

        public final void setPHOTOURL(@NotNull String str) {
            if (str != null) {
                this.PHOTOURL = str;
            } else {
                Intrinsics.checkNotNullParameter(str, "<set-?>");
                throw null;
            }
        }

        @NotNull
        public final String getMAINPHOTO() {
            return this.MAINPHOTO;
        }

        @NotNull
        public final String getPHOTOID() {
            return this.PHOTOID;
        }

        @NotNull
        public final String getPHOTOPATH() {
            return this.PHOTOPATH;
        }

        public final int getPHOTOSTATUS() {
            return this.PHOTOSTATUS;
        }

        @NotNull
        public final String getPHOTOURL() {
            return this.PHOTOURL;
        }

        public final void setPHOTOSTATUS(int i) {
            this.PHOTOSTATUS = i;
        }
    }
}
