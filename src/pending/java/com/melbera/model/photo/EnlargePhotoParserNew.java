package com.melbera.model.photo;

import com.melbera.model.api.entity.BasicCommonParserNew;

import java.util.ArrayList;

import m.q.c.g_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EnlargePhotoParserNew extends BasicCommonParserNew {
    /**
     * Both PHOTODET and its PHOTO list may be null, so callers must check both before reading any
     * photo.
     */
    @Nullable
    private PhotoDetails PHOTODET;
    /**
     * Set independently of PHOTO, not derived from its size, so the count and the list length can
     * differ.
     */
    private int TOTALPHOTOS;

    public EnlargePhotoParserNew() {
        // All base-class state starts from the fixed values passed here. This subclass adds only
        // PHOTODET and TOTALPHOTOS.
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

    public static final class PhotoDetails {
        @Nullable
        private ArrayList<PhotoInfo> PHOTO;

        @Nullable
        public final ArrayList<PhotoInfo> getPHOTO() {
            return this.PHOTO;
        }

        public final void setPHOTO(@Nullable ArrayList<PhotoInfo> arrayList) {
            this.PHOTO = arrayList;
        }
    }

    /**
     * Each string field starts as "" and its setter rejects null, so the getters never return
     * null. PHOTOID is a String here, unlike the long id in CustomGalleryNew.
     */
    public static final class PhotoInfo {
        @NotNull
        private String MAINPHOTO = "";
        @NotNull
        private String PHOTOID = "";

        @NotNull
        private String PHOTOPATH = "";
        /**
         * Defaults to 0 until setPHOTOSTATUS is called.
         */
        private int PHOTOSTATUS;

        @NotNull
        private String PHOTOURL = "";

        public final void setMAINPHOTO(@NotNull String str) {
            if (str != null) {
                this.MAINPHOTO = str;
            } else {
                g_2.f("<set-?>");
                throw null;
            }
        }

        public final void setPHOTOID(@NotNull String str) {
            if (str != null) {
                this.PHOTOID = str;
            } else {
                g_2.f("<set-?>");
                throw null;
            }
        }

        public final void setPHOTOPATH(@NotNull String str) {
            if (str != null) {
                this.PHOTOPATH = str;
            } else {
                g_2.f("<set-?>");
                throw null;
            }
        }

        public final void setPHOTOURL(@NotNull String str) {
            if (str != null) {
                this.PHOTOURL = str;
            } else {
                g_2.f("<set-?>");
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
