/*
 * Saves every non-null lookup list held in a DynamicPopulateParser's RES object into the app's
 * SharedPreferences, one JSON string per list under a fixed key, so other code can read each list
 * back by that key. The single static method queues every write on one editor and applies them
 * together at the end. It returns 1 once the writes are applied and 0 if any exception is raised.
 * If an exception is raised, none of the queued puts are applied.
 */
package com.melbera.model.api.entity;

import android.content.Context;
import android.content.SharedPreferences;

import com.melbera.util.ExceptionTrack;

import com.google.gson.Gson;

/**
 * Holds only a static method and no state; each call builds its own Gson and editor.
 */
public class VersionControl {

    /**
     * Needs a non-null context, dpObj and dpObj.RES. If any of them is null, the
     * NullPointerException is caught below, logged, and the call returns 0 without writing
     * anything.
     */
    public static int storeDynamicArrayValues(Context c, DynamicPopulateParser dpObj) {
        try {

            Gson gson = new Gson();

            // Mode 0 is Context.MODE_PRIVATE. The file is named after the package, so every caller
            // using the package name shares this one key space.
            SharedPreferences pref = c.getSharedPreferences(c.getPackageName(), 0);
            SharedPreferences.Editor editor = pref.edit();

            // A null list is skipped, so whatever was stored under that key earlier stays in
            // place. A non-null list, even an empty one, overwrites the key; an empty list is
            // stored as "[]".
            if (dpObj.RES.OCCUPATION != null) {
                editor.putString("OCCUPATION_array", gson.toJson(dpObj.RES.OCCUPATION));
            }

            if (dpObj.RES.ETHNICITY != null) {
                editor.putString("ETHNICITY_array", gson.toJson(dpObj.RES.ETHNICITY));
            }

            if (dpObj.RES.RELIGIONSECT != null) {
                editor.putString("RELIGION_array", gson.toJson(dpObj.RES.RELIGIONSECT));
            }

            if (dpObj.RES.HEIGHT != null) {
                editor.putString("HEIGHT_array", gson.toJson(dpObj.RES.HEIGHT));
            }

            if (dpObj.RES.MARITALSTATUS != null) {
                editor.putString("MARITALSTATUS_array", gson.toJson(dpObj.RES.MARITALSTATUS));
            }

            if (dpObj.RES.WEIGHT != null) {
                editor.putString("WEIGHT_array", gson.toJson(dpObj.RES.WEIGHT));
            }

            if (dpObj.RES.PHYSICALSTATUS != null) {
                editor.putString("PHYSICALSTATUS_array", gson.toJson(dpObj.RES.PHYSICALSTATUS));
            }

            if (dpObj.RES.FACIALHAIR != null) {
                editor.putString("FACIALHAIR_array", gson.toJson(dpObj.RES.FACIALHAIR));
            }

            if (dpObj.RES.FAMILYVALUES != null) {
                // The key is spelled AMILYVALUES_array. Any code that reads this list back must
                // use that exact string.
                editor.putString("AMILYVALUES_array", gson.toJson(dpObj.RES.FAMILYVALUES));
            }

            if (dpObj.RES.EDUCATION != null) {
                editor.putString("EDUCATION_array", gson.toJson(dpObj.RES.EDUCATION));
            }

            if (dpObj.RES.NOOFCHILDREN != null) {
                editor.putString("NOOFCHILDREN_array", gson.toJson(dpObj.RES.NOOFCHILDREN));
            }

            if (dpObj.RES.SPOKENLANGUAGES != null) {
                // The list is SPOKENLANGUAGES, but the key is the singular SPOKENLANGUAGE_array.
                editor.putString("SPOKENLANGUAGE_array", gson.toJson(dpObj.RES.SPOKENLANGUAGES));
            }

            if (dpObj.RES.READQURAN != null) {
                editor.putString("READQURAN_array", gson.toJson(dpObj.RES.READQURAN));
            }

            if (dpObj.RES.BODYTYPE != null) {
                editor.putString("BODYTYPE_array", gson.toJson(dpObj.RES.BODYTYPE));
            }if (dpObj.RES.DOMAININFO != null) {
                editor.putString("DOMAININFO_array", gson.toJson(dpObj.RES.DOMAININFO));
            }if (dpObj.RES.WILLINGTORELOCATE != null) {
                editor.putString("WILLINGTORELOCATE_array", gson.toJson(dpObj.RES.WILLINGTORELOCATE));
            }
            if (dpObj.RES.LIVINGSITUATION != null) {
                editor.putString("LIVINGSITUATION_array", gson.toJson(dpObj.RES.LIVINGSITUATION));
            }
            if (dpObj.RES.RESIDENCYSTATUS != null) {
                // From here on the keys switch from the FIELD_array form to camel-case names such
                // as ResidencyStatusArray. Readers must match each spelling exactly.
                editor.putString("ResidencyStatusArray", gson.toJson(dpObj.RES.RESIDENCYSTATUS));
            }

            if (dpObj.RES.HOBBIES != null) {
                editor.putString("HOBBIES_array", gson.toJson(dpObj.RES.HOBBIES));
            }
            if (dpObj.RES.NATIONALITY != null) {
                editor.putString("NATIONALITY_array", gson.toJson(dpObj.RES.NATIONALITY));
            }

            if (dpObj.RES.SMOKINGHABITS != null) {
                editor.putString("SmokeHabitsArray", gson.toJson(dpObj.RES.SMOKINGHABITS));
            }
            if (dpObj.RES.DRINKINGHABITS != null) {
                editor.putString("DrinkHabitsArray", gson.toJson(dpObj.RES.DRINKINGHABITS));
            }
            if (dpObj.RES.EATINGHABITS != null) {
                editor.putString("EatingHabitsArray", gson.toJson(dpObj.RES.EATINGHABITS));
            }
            if (dpObj.RES.SECT != null) {
                editor.putString("SectArray", gson.toJson(dpObj.RES.SECT));
            }

            if (dpObj.RES.BORNREVERTED != null) {
                editor.putString("BornRevertArray", gson.toJson(dpObj.RES.BORNREVERTED));
            }
            if (dpObj.RES.ANNUALINCOME != null) {
                editor.putString("AnnualIncomeArray", gson.toJson(dpObj.RES.ANNUALINCOME));
            }

            if (dpObj.RES.COUNTRY != null) {
                editor.putString("CountryArray", gson.toJson(dpObj.RES.COUNTRY));
            }

            if (dpObj.RES.NIQAB != null) {
                editor.putString("NIQABArray", gson.toJson(dpObj.RES.NIQAB));
            }
            if (dpObj.RES.HIJAB != null) {
                editor.putString("HIJABArray", gson.toJson(dpObj.RES.HIJAB));
            }

            if (dpObj.RES.CURRENCY != null) {
                editor.putString("CurrencyArray", gson.toJson(dpObj.RES.CURRENCY));
            }
            if (dpObj.RES.PHONEPINCODE != null) {
                editor.putString("PhoneCodeArray", gson.toJson(dpObj.RES.PHONEPINCODE));
            }
            if (dpObj.RES.DEFAULTCITYLIST != null) {
                editor.putString("DefaultCityListArray", gson.toJson(dpObj.RES.DEFAULTCITYLIST));
            }

            // apply() updates the in-memory preferences at once and writes to disk in the
            // background. The 1 returned next does not mean the disk write has finished.
            editor.apply();// commit changes.

            return 1;

        } catch (Exception e) {
            // The failure is only logged and reported as 0. Puts queued before the exception are
            // dropped because apply() was never reached.
            ExceptionTrack.getInstance().TrackLog(e);
            return 0;
        }
    }
}
