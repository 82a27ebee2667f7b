package com.melbera.model.api.entity;

import java.util.ArrayList;

/**
 * The login reply (email, Facebook, auto-login, password-reset code): the codes and message, the
 * profile-completeness string REDIRECT, the member's packages and their features, and the session
 * values ConstantsNew.saveCommonValues stores.
 */
public class SingleLoginParserNew {

    public int RESPONSECODE;
    public int ERRCODE;
    public String MSG = "";
    /**
     * A string, and null when the reply has none.
     */
    public String REDIRECT;
    /**
     * Null when the reply has no PACKAGES, as is PACKAGEFEATURES.
     */
    public Packages PACKAGES;
    public PackageFeatures PACKAGEFEATURES;

    // The session and the member's state.
    public String MATRIID = "";
    public String ENCID = "";
    public String TOKENID = "";
    public String NAME = "";
    public String GENDER = "";
    public String ENTRYTYPE = "";
    public String TIMECREATED = "";
    public String PHOTOTHUMB = "";
    public int PHOTOCOUNT;
    /** The most photos the member may hold (ManagePhotoAddClickListener's limit). */
    public int PHOTOUPCOUNT;
    public int SELFIESTATUS;
    public int SELFIEMANDATORYFRAUDUSERFLAG;
    /**
     * Starts at 1, unlike the other flags, which start at 0.
     */
    public int REGISTRATIONFLOWFLAG = 1;
    /** 1 while the profile still lacks pages the filters need (MenuFragment shows the complete-profile sheet). */
    public int USEABLEPROFILE;
    public int LIVENESSFLAG;
    public int FACEDETECTIONFLAG;
    public int FIVESTARRATING;
    public int REWARDCHAT;
    public int VIEWEDCOUNT;
    public int LIKEDCOUNT;
    /**
     * A string, so it is compared as text ("0"), not as a number.
     */
    public String MISSEDCALLFLAG = "0";
    public String MISSEDCALLTOLLFREE = "";
    public int PAYMENTMODE;
    public String CURRENCYSYMBOL = "";
    public String CCAVENUEURL = "";

    public int getRESPONSECODE() {
        return RESPONSECODE;
    }

    public int getERRCODE() {
        return ERRCODE;
    }

    public String getMSG() {
        return MSG;
    }

    public String getREDIRECT() {
        return REDIRECT;
    }

    public Packages getPACKAGES() {
        return PACKAGES;
    }

    public PackageFeatures getPACKAGEFEATURES() {
        return PACKAGEFEATURES;
    }

    /**
     * The packages on offer to the member, and whether the ambassador and boost features are
     * bought ("1") or not ("0").
     */
    public static class Packages {
        /**
         * Text flags "1" or "0"; "0" is the starting value, so a missing flag reads as not bought.
         */
        public String isOrderAmbassador = "0";
        public String isBoost = "0";
        /**
         * Null when the reply lists no packages.
         */
        public ArrayList<PackageItem> PKG;

        public ArrayList<PackageItem> getPKG() {
            return PKG;
        }
    }

    public static class PackageItem {
        public String PACKAGEID;
        public String PACKAGENAME;
        public String PACKAGEAMOUNT;
        public String CURRENCY;
        public String PACKAGEDURATION;

        public String getPACKAGEID() {
            return PACKAGEID;
        }

        public String getPACKAGENAME() {
            return PACKAGENAME;
        }

        public String getPACKAGEAMOUNT() {
            return PACKAGEAMOUNT;
        }

        public String getCURRENCY() {
            return CURRENCY;
        }

        public String getPACKAGEDURATION() {
            return PACKAGEDURATION;
        }
    }

    /**
     * The premium benefits, one per index: title, text and the image key ("swipes", "filters",
     * "liked", "viewed", "skipped", "superchat", "premium").
     */
    public static class PackageFeatures {
        /**
         * The three lists are read by the same index, so they must be the same length.
         */
        public ArrayList<String> TITLE;
        public ArrayList<String> CONTENT;
        public ArrayList<String> IMAGES;

        public ArrayList<String> getTITLE() {
            return TITLE;
        }

        public ArrayList<String> getCONTENT() {
            return CONTENT;
        }

        public ArrayList<String> getIMAGES() {
            return IMAGES;
        }
    }
}
