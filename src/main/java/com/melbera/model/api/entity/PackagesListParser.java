/*
 * Holds the packages reply as public fields, each paired with a plain getter and no setters. The
 * nested types reuse the login reply's package item and feature shapes, so code written for
 * SingleLoginParserNew's packages reads these as well.
 */
package com.melbera.model.api.entity;

import java.util.ArrayList;

/**
 * The packages page: the packages on offer, whether PayPal is offered, the payment terms (text and
 * address) and the premium benefits.
 */
public class PackagesListParser {

    public int RESPONSECODE;
    public int ERRCODE;
    public String MSG = "";
    /**
     * Has no default, unlike MSG, so it stays null until filled and must be checked before calling
     * getPKG.
     */
    public PackageDetails PACKAGEDETAILS;
    public int PAYPALFLAG;
    public String PAYMENTTERMS;
    public String PAYTERMSURL;
    public PackageFeatures PACKAGEFEATURES;

    public int getRESPONSECODE() {
        return RESPONSECODE;
    }

    public int getERRCODE() {
        return ERRCODE;
    }

    public PackageDetails getPACKAGEDETAILS() {
        return PACKAGEDETAILS;
    }

    public int getPAYPALFLAG() {
        return PAYPALFLAG;
    }

    public String getPAYMENTTERMS() {
        return PAYMENTTERMS;
    }

    public String getPAYTERMSURL() {
        return PAYTERMSURL;
    }

    public PackageFeatures getPACKAGEFEATURES() {
        return PACKAGEFEATURES;
    }

    public static class PackageDetails {
        public ArrayList<SingleLoginParserNew.PackageItem> PKG;

        public ArrayList<SingleLoginParserNew.PackageItem> getPKG() {
            return PKG;
        }
    }

    /**
     * Adds nothing to the login reply's type, so TITLE, CONTENT and IMAGES remain parallel lists
     * read at the same index.
     */
    public static class PackageFeatures extends SingleLoginParserNew.PackageFeatures {
    }
}
