/*
 * Gson fills the reply by field name, with one nested static class for each section of PROFILE,
 * and writes the fields directly rather than through setters. The option fields in the sections
 * are boxed Integer, so a missing or null value stays null, unlike RESPONSECODE and ERRCODE, which
 * read 0 when absent. PartnerInfo's setters only assign, so code can fill a preference object
 * field by field.
 */
package com.melbera.model.api.entity;

import java.util.ArrayList;

/**
 * The reply to a profile fetch (EDIT_PROFILE, GETMEMBERPREF): the codes and the profile, whose
 * PARTNERPREF holds the partner preferences.
 */
public class EditProfileParser {

    public int RESPONSECODE;
    public int ERRCODE;
    public String MSG = "";
    /**
     * Null when the reply has none, and each section inside it can be null on its own, so reading
     * PROFILE.BASIC.HEIGHT needs a check at every step.
     */
    public ProfileInfo PROFILE;

    public static class ProfileInfo {
        public PartnerInfo PARTNERPREF;
        public BasicInfo BASIC;
        public FamilyInfo FAMILY;
        public OtherInfo OTHERINFO;
        public ProfessionalInfo PROFESSIONAL;
        public ReligiousInfo RELIGIOUS;
        public LocationInfo LOCATION;
        public AboutInfo ABOUTME;
        public PhoneInfo PHONE;
        public PhotoDetails PHOTODET;
    }

    /**
     * Integer, not int: a reply without HEIGHT leaves null, and unboxing that into an int throws.
     * A quoted number such as "3" still reads as 3, but text that is not a number makes Gson
     * throw.
     */
    public static class BasicInfo { public Integer HEIGHT, MARITALSTATUS, SMOKINGHABITS, DRINKINGHABITS, EATINGHABITS; }
    public static class FamilyInfo { public Integer ETHNICITY; }
    public static class OtherInfo { public String SEEKMRG; }
    public static class ProfessionalInfo { public Integer EDUCATION, OCCUPATION; public String OCCUPATIONINDETAIL; }
    public static class ReligiousInfo { public Integer SECT, READQURAN, PRACTICERELIGION; }
    public static class LocationInfo { public String COUNTRY, CITY; public Integer RELOCATE, RESIDENTSTATUS, NATIONALITY; }
    public static class AboutInfo { public String PROFILEDESCRIPTION; }
    public static class PhoneInfo { public String MOBILENO, CCODE; }
    /**
     * PHOTO keeps the reply's order; an empty JSON array gives an empty list and a missing one
     * gives null.
     */
    public static class PhotoDetails { public java.util.ArrayList<PhotoInfo> PHOTO; }
    public static class PhotoInfo { public String PHOTOID, PHOTOURL, MAINPHOTO, PHOTOSTATUS; }

    /**
     * The partner preferences: height codes and ages as ranges, the other fields as lists of
     * option codes (location as parallel lists of country, state and city).
     */
    public static class PartnerInfo {
        /**
         * Heights and ages are held as the text sent, so comparing two of them as numbers needs
         * parsing first. Nothing here checks that a start is not above its end.
         */
        public String PPSTHEIGHT;
        public String PPENDHEIGHT;
        public String PPSTAGE;
        public String PPENDAGE;
        /**
         * Gson builds an ArrayList for each array and keeps its order; each element is read as
         * text, so a code sent as 3 arrives as "3".
         */
        public ArrayList<String> PPMARITALSTATUS;
        public ArrayList<String> PPCOUNTRY;
        public ArrayList<String> PPSTATE;
        public ArrayList<String> PPCITY;
        public ArrayList<String> PPEATINGHABITS;
        public ArrayList<String> PPDRINKINGHABITS;
        public ArrayList<String> PPSMOKINGHABITS;
        public ArrayList<String> PPHAIRTYPE;
        public ArrayList<String> PPOCCUPATION;
        public ArrayList<String> PPEDUCATION;
        public ArrayList<String> PPETHNICITY;
        public ArrayList<String> PPEYECOLOR;
        public ArrayList<String> PPRESIDENCYSTATUS;
        public ArrayList<String> PPRELOCATE;
        public ArrayList<String> PPEYEWEAR;
        public ArrayList<String> PPHAIRCOLOR;
        public ArrayList<String> PPNATIONALITY;

        /**
         * Each setter stores the given reference without copying and accepts null, so later
         * changes to a list passed in show up here. Because PPCOUNTRY, PPSTATE and PPCITY are set
         * independently, nothing keeps their lengths equal.
         */
        public void setPPSTHEIGHT(String value) {
            PPSTHEIGHT = value;
        }

        public void setPPENDHEIGHT(String value) {
            PPENDHEIGHT = value;
        }

        public void setPPSTAGE(String value) {
            PPSTAGE = value;
        }

        public void setPPENDAGE(String value) {
            PPENDAGE = value;
        }

        public void setPPMARITALSTATUS(ArrayList<String> value) {
            PPMARITALSTATUS = value;
        }

        public void setPPCOUNTRY(ArrayList<String> value) {
            PPCOUNTRY = value;
        }

        public void setPPSTATE(ArrayList<String> value) {
            PPSTATE = value;
        }

        public void setPPCITY(ArrayList<String> value) {
            PPCITY = value;
        }

        public void setPPEATINGHABITS(ArrayList<String> value) {
            PPEATINGHABITS = value;
        }

        public void setPPDRINKINGHABITS(ArrayList<String> value) {
            PPDRINKINGHABITS = value;
        }

        public void setPPSMOKINGHABITS(ArrayList<String> value) {
            PPSMOKINGHABITS = value;
        }

        public void setPPHAIRTYPE(ArrayList<String> value) {
            PPHAIRTYPE = value;
        }

        public void setPPOCCUPATION(ArrayList<String> value) {
            PPOCCUPATION = value;
        }

        public void setPPEDUCATION(ArrayList<String> value) {
            PPEDUCATION = value;
        }

        public void setPPETHNICITY(ArrayList<String> value) {
            PPETHNICITY = value;
        }

        public void setPPEYECOLOR(ArrayList<String> value) {
            PPEYECOLOR = value;
        }

        public void setPPRESIDENCYSTATUS(ArrayList<String> value) {
            PPRESIDENCYSTATUS = value;
        }

        public void setPPRELOCATE(ArrayList<String> value) {
            PPRELOCATE = value;
        }

        public void setPPEYEWEAR(ArrayList<String> value) {
            PPEYEWEAR = value;
        }

        public void setPPHAIRCOLOR(ArrayList<String> value) {
            PPHAIRCOLOR = value;
        }

        public void setPPNATIONALITY(ArrayList<String> value) {
            PPNATIONALITY = value;
        }
    }
}
