/*
 * Stores lookup lists from a DynamicValuesParser into SharedPreferences as JSON, one key per list,
 * like VersionControl but reading through getters and covering more lists. A static entry point
 * forwards to a single Companion instance that does the work. Null arguments are rejected before
 * any preference work starts. A null RES object or a null list is skipped. Keys shared with
 * VersionControl point at the same preference file, so whichever class runs last decides the
 * stored value for those keys. Returns 1 when the edit is applied and 0 when an exception is
 * caught.
 */
package com.melbera.model.api.entity;

import android.content.Context;
import android.content.SharedPreferences;

import com.melbera.util.ExceptionTrack;

import com.google.gson.Gson;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class VersionControlNew {
    /**
     * The one Companion instance used by the static forwarder. It is built through the public
     * constructor with a null marker.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Lets callers use VersionControlNew.storeDynamicArrayValues directly. It adds no logic, so
     * results and exceptions are exactly those of the Companion method.
     */
    public static int storeDynamicArrayValues(@NotNull Context c, @NotNull DynamicValuesParser dpObj) {
        return Companion.storeDynamicArrayValues(c, dpObj);
    }

    public static final class Companion {

        /**
         * Writes each non-null list under its key and returns 1, or logs and returns 0 on a caught
         * exception. Null arguments do not return 0; they throw, see below.
         */
        public final int storeDynamicArrayValues(@NotNull Context c, @NotNull DynamicValuesParser dpObj) {
            // These checks run outside the try block. A null c or dpObj makes
            // checkNotNullParameter throw a NullPointerException naming the parameter, so the
            // caller gets an exception, not 0, and nothing is logged. The throw null after each
            // check also raises a NullPointerException if it is ever reached.
            if (c == null) {
                Intrinsics.checkNotNullParameter(c, "c");
                throw null;
            } else if (dpObj == null) {
                Intrinsics.checkNotNullParameter(dpObj, "dpObj");
                throw null;
            } else {
                try {
                    Gson gson = new Gson();
                    // Uses the same file name and mode 0 (MODE_PRIVATE) as VersionControl, so both
                    // classes read and write one shared set of keys.
                    SharedPreferences.Editor editor = c.getSharedPreferences(c.getPackageName(), 0).edit();
                    // Every block follows this pattern. getRES() is checked for null before each
                    // getter, and the same guarded expression is repeated inside toJson. If
                    // getRES() returns null, every block is skipped, an empty edit is applied, and
                    // the method still returns 1. If RES is present but a list is null, only that
                    // key is left unchanged. If a list is empty, the key is overwritten with "[]".
                    if ((dpObj.getRES() != null ? dpObj.getRES().getDOMAININFO() : null) != null) {
                        editor.putString("DOMAININFO_array", gson.toJson(dpObj.getRES() != null ? dpObj.getRES().getDOMAININFO() : null));
                    }
                    if ((dpObj.getRES() != null ? dpObj.getRES().getHEIGHT() : null) != null) {
                        editor.putString("HEIGHT_array", gson.toJson(dpObj.getRES() != null ? dpObj.getRES().getHEIGHT() : null));
                    }
                    if ((dpObj.getRES() != null ? dpObj.getRES().getETHNICITY() : null) != null) {
                        editor.putString("ETHNICITY_array", gson.toJson(dpObj.getRES() != null ? dpObj.getRES().getETHNICITY() : null));
                    }
                    if ((dpObj.getRES() != null ? dpObj.getRES().getDRINKINGHABITS() : null) != null) {
                        // Keys from here on mix the FIELD_array and camel-case styles, matching
                        // the spellings VersionControl uses for the same lists. Renaming one here
                        // alone would split the data between two keys.
                        editor.putString("DrinkHabitsArray", gson.toJson(dpObj.getRES() != null ? dpObj.getRES().getDRINKINGHABITS() : null));
                    }
                    if ((dpObj.getRES() != null ? dpObj.getRES().getSMOKINGHABITS() : null) != null) {
                        editor.putString("SmokeHabitsArray", gson.toJson(dpObj.getRES() != null ? dpObj.getRES().getSMOKINGHABITS() : null));
                    }
                    if ((dpObj.getRES() != null ? dpObj.getRES().getDEFAULTCITYLIST() : null) != null) {
                        editor.putString("DefaultCityListArray", gson.toJson(dpObj.getRES() != null ? dpObj.getRES().getDEFAULTCITYLIST() : null));
                    }
                    if ((dpObj.getRES() != null ? dpObj.getRES().getEATINGHABITS() : null) != null) {
                        editor.putString("EatingHabitsArray", gson.toJson(dpObj.getRES() != null ? dpObj.getRES().getEATINGHABITS() : null));
                    }
                    if ((dpObj.getRES() != null ? dpObj.getRES().getMARITALSTATUS() : null) != null) {
                        editor.putString("MARITALSTATUS_array", gson.toJson(dpObj.getRES() != null ? dpObj.getRES().getMARITALSTATUS() : null));
                    }
                    if ((dpObj.getRES() != null ? dpObj.getRES().getOCCUPATION() : null) != null) {
                        editor.putString("OCCUPATION_array", gson.toJson(dpObj.getRES() != null ? dpObj.getRES().getOCCUPATION() : null));
                    }
                    if ((dpObj.getRES() != null ? dpObj.getRES().getEMPLOYMENTSTATUS() : null) != null) {
                        // EMPLOYMENTSTATUS has no counterpart in VersionControl, so only this
                        // class ever writes EMPLOYMENTSTATUS_array.
                        editor.putString("EMPLOYMENTSTATUS_array", gson.toJson(dpObj.getRES() != null ? dpObj.getRES().getEMPLOYMENTSTATUS() : null));
                    }
                    if ((dpObj.getRES() != null ? dpObj.getRES().getRESIDENTSTATUS() : null) != null) {
                        // getRESIDENTSTATUS is stored under RESIDENTSTATUSFILENAME_array. This is
                        // a separate key from ResidencyStatusArray, which getRESIDENCYSTATUS fills
                        // further down.
                        editor.putString("RESIDENTSTATUSFILENAME_array", gson.toJson(dpObj.getRES() != null ? dpObj.getRES().getRESIDENTSTATUS() : null));
                    }
                    if ((dpObj.getRES() != null ? dpObj.getRES().getEDUCATION() : null) != null) {
                        editor.putString("EDUCATION_array", gson.toJson(dpObj.getRES() != null ? dpObj.getRES().getEDUCATION() : null));
                    }
                    if ((dpObj.getRES() != null ? dpObj.getRES().getRELIGIONSECT() : null) != null) {
                        editor.putString("RELIGION_array", gson.toJson(dpObj.getRES() != null ? dpObj.getRES().getRELIGIONSECT() : null));
                    }
                    if ((dpObj.getRES() != null ? dpObj.getRES().getSECT() : null) != null) {
                        editor.putString("SectArray", gson.toJson(dpObj.getRES() != null ? dpObj.getRES().getSECT() : null));
                    }
                    if ((dpObj.getRES() != null ? dpObj.getRES().getDELETEREASONS() : null) != null) {
                        // DELETEREASONS, POLYGAMY and the other lists between here and ABUSE are
                        // written only by this class.
                        editor.putString("DELETEREASONS_array", gson.toJson(dpObj.getRES() != null ? dpObj.getRES().getDELETEREASONS() : null));
                    }
                    if ((dpObj.getRES() != null ? dpObj.getRES().getPOLYGAMY() : null) != null) {
                        editor.putString("POLYGAMY_array", gson.toJson(dpObj.getRES() != null ? dpObj.getRES().getPOLYGAMY() : null));
                    }
                    if ((dpObj.getRES() != null ? dpObj.getRES().getCURRENCY() : null) != null) {
                        editor.putString("CurrencyArray", gson.toJson(dpObj.getRES() != null ? dpObj.getRES().getCURRENCY() : null));
                    }
                    if ((dpObj.getRES() != null ? dpObj.getRES().getNATIONALITY() : null) != null) {
                        editor.putString("NATIONALITY_array", gson.toJson(dpObj.getRES() != null ? dpObj.getRES().getNATIONALITY() : null));
                    }
                    if ((dpObj.getRES() != null ? dpObj.getRES().getPHONEPINCODE() : null) != null) {
                        // getPHONEPINCODE fills PhoneCodeArray. getPINCODECOUNTRY, two blocks
                        // below, fills its own PINCODECOUNTRY_array key, so the two lists never
                        // overwrite each other.
                        editor.putString("PhoneCodeArray", gson.toJson(dpObj.getRES() != null ? dpObj.getRES().getPHONEPINCODE() : null));
                    }
                    if ((dpObj.getRES() != null ? dpObj.getRES().getCOUNTRY() : null) != null) {
                        editor.putString("CountryArray", gson.toJson(dpObj.getRES() != null ? dpObj.getRES().getCOUNTRY() : null));
                    }
                    if ((dpObj.getRES() != null ? dpObj.getRES().getPINCODECOUNTRY() : null) != null) {
                        editor.putString("PINCODECOUNTRY_array", gson.toJson(dpObj.getRES() != null ? dpObj.getRES().getPINCODECOUNTRY() : null));
                    }
                    if ((dpObj.getRES() != null ? dpObj.getRES().getPRACTICEOFRELIGION() : null) != null) {
                        editor.putString("PRACTICEOFRELIGION_array", gson.toJson(dpObj.getRES() != null ? dpObj.getRES().getPRACTICEOFRELIGION() : null));
                    }
                    if ((dpObj.getRES() != null ? dpObj.getRES().getPRAYERFREQUENCY() : null) != null) {
                        editor.putString("PRAYERFREQUENCY_array", gson.toJson(dpObj.getRES() != null ? dpObj.getRES().getPRAYERFREQUENCY() : null));
                    }
                    if ((dpObj.getRES() != null ? dpObj.getRES().getWILLINGTOMOVEABROAD() : null) != null) {
                        editor.putString("WILLINGTOMOVEABROAD_array", gson.toJson(dpObj.getRES() != null ? dpObj.getRES().getWILLINGTOMOVEABROAD() : null));
                    }
                    if ((dpObj.getRES() != null ? dpObj.getRES().getWANTTOGETMARRIED() : null) != null) {
                        editor.putString("WANTTOGETMARRIED_array", gson.toJson(dpObj.getRES() != null ? dpObj.getRES().getWANTTOGETMARRIED() : null));
                    }
                    if ((dpObj.getRES() != null ? dpObj.getRES().getABUSE() : null) != null) {
                        editor.putString("ABUSE_array", gson.toJson(dpObj.getRES() != null ? dpObj.getRES().getABUSE() : null));
                    }
                    if ((dpObj.getRES() != null ? dpObj.getRES().getRESIDENCYSTATUS() : null) != null) {
                        // Same key as VersionControl uses for its RESIDENCYSTATUS field, so the
                        // two classes share this entry.
                        editor.putString("ResidencyStatusArray", gson.toJson(dpObj.getRES() != null ? dpObj.getRES().getRESIDENCYSTATUS() : null));
                    }
                    if ((dpObj.getRES() != null ? dpObj.getRES().getWEIGHT() : null) != null) {
                        editor.putString("WEIGHT_array", gson.toJson(dpObj.getRES() != null ? dpObj.getRES().getWEIGHT() : null));
                    }
                    if ((dpObj.getRES() != null ? dpObj.getRES().getPHYSICALSTATUS() : null) != null) {
                        editor.putString("PHYSICALSTATUS_array", gson.toJson(dpObj.getRES() != null ? dpObj.getRES().getPHYSICALSTATUS() : null));
                    }
                    if ((dpObj.getRES() != null ? dpObj.getRES().getFACIALHAIR() : null) != null) {
                        editor.putString("FACIALHAIR_array", gson.toJson(dpObj.getRES() != null ? dpObj.getRES().getFACIALHAIR() : null));
                    }
                    if ((dpObj.getRES() != null ? dpObj.getRES().getFAMILYVALUES() : null) != null) {
                        // The key is spelled AMILYVALUES_array, identical to VersionControl.
                        // Readers must use this exact spelling to find the family-values list from
                        // either class.
                        editor.putString("AMILYVALUES_array", gson.toJson(dpObj.getRES() != null ? dpObj.getRES().getFAMILYVALUES() : null));
                    }
                    if ((dpObj.getRES() != null ? dpObj.getRES().getNOOFCHILDREN() : null) != null) {
                        editor.putString("NOOFCHILDREN_array", gson.toJson(dpObj.getRES() != null ? dpObj.getRES().getNOOFCHILDREN() : null));
                    }
                    if ((dpObj.getRES() != null ? dpObj.getRES().getSPOKENLANGUAGES() : null) != null) {
                        // Stored under the singular SPOKENLANGUAGE_array, shared with
                        // VersionControl. getLANGUAGELIST at the end goes to a different key,
                        // LANGUAGELISTArray.
                        editor.putString("SPOKENLANGUAGE_array", gson.toJson(dpObj.getRES() != null ? dpObj.getRES().getSPOKENLANGUAGES() : null));
                    }
                    if ((dpObj.getRES() != null ? dpObj.getRES().getREADQURAN() : null) != null) {
                        editor.putString("READQURAN_array", gson.toJson(dpObj.getRES() != null ? dpObj.getRES().getREADQURAN() : null));
                    }
                    if ((dpObj.getRES() != null ? dpObj.getRES().getBODYTYPE() : null) != null) {
                        editor.putString("BODYTYPE_array", gson.toJson(dpObj.getRES() != null ? dpObj.getRES().getBODYTYPE() : null));
                    }
                    if ((dpObj.getRES() != null ? dpObj.getRES().getWILLINGTORELOCATE() : null) != null) {
                        editor.putString("WILLINGTORELOCATE_array", gson.toJson(dpObj.getRES() != null ? dpObj.getRES().getWILLINGTORELOCATE() : null));
                    }
                    if ((dpObj.getRES() != null ? dpObj.getRES().getLIVINGSITUATION() : null) != null) {
                        editor.putString("LIVINGSITUATION_array", gson.toJson(dpObj.getRES() != null ? dpObj.getRES().getLIVINGSITUATION() : null));
                    }
                    if ((dpObj.getRES() != null ? dpObj.getRES().getHOBBIES() : null) != null) {
                        editor.putString("HOBBIES_array", gson.toJson(dpObj.getRES() != null ? dpObj.getRES().getHOBBIES() : null));
                    }
                    if ((dpObj.getRES() != null ? dpObj.getRES().getBORNREVERTED() : null) != null) {
                        editor.putString("BornRevertArray", gson.toJson(dpObj.getRES() != null ? dpObj.getRES().getBORNREVERTED() : null));
                    }
                    if ((dpObj.getRES() != null ? dpObj.getRES().getANNUALINCOME() : null) != null) {
                        editor.putString("AnnualIncomeArray", gson.toJson(dpObj.getRES() != null ? dpObj.getRES().getANNUALINCOME() : null));
                    }
                    if ((dpObj.getRES() != null ? dpObj.getRES().getNIQAB() : null) != null) {
                        editor.putString("NIQABArray", gson.toJson(dpObj.getRES() != null ? dpObj.getRES().getNIQAB() : null));
                    }
                    if ((dpObj.getRES() != null ? dpObj.getRES().getHIJAB() : null) != null) {
                        editor.putString("HIJABArray", gson.toJson(dpObj.getRES() != null ? dpObj.getRES().getHIJAB() : null));
                    }
                    if ((dpObj.getRES() != null ? dpObj.getRES().getLANGUAGELIST() : null) != null) {
                        // LANGUAGELISTArray is written only by this class. It is the last put
                        // before the single apply.
                        editor.putString("LANGUAGELISTArray", gson.toJson(dpObj.getRES() != null ? dpObj.getRES().getLANGUAGELIST() : null));
                    }
                    // One apply() commits all the puts above together. The in-memory values update
                    // immediately and the disk write happens in the background.
                    editor.apply();
                    return 1;
                } catch (Exception e) {
                    // Reached for any exception inside the try, for example a Gson serialization
                    // failure. Puts queued before the failure are discarded because apply() is
                    // never called.
                    ExceptionTrack.getInstance().TrackLog(e);
                    return 0;
                }
            }
        }

        /**
         * Private no-argument constructor; the only code shown that calls it is the marker
         * constructor below.
         */
        private Companion() {
        }

        /**
         * The marker argument is ignored and only delegates to the private constructor. The static
         * Companion field passes null here.
         */
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
