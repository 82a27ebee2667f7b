package com.melbera.model.api.entity

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melbera.util.MmatchApplication

/**
 * Reads back the option lists VersionControlNew stored: each list is a JSON object of code to
 * label under its own key in the package-named preferences file. A null context means the
 * application's.
 */
object LocalData {

    /**
     * The keys VersionControlNew stores under that are not the list name followed by "_array".
     */
    private val storedKeys = mapOf(
        "DRINKINGHABITS" to "DrinkHabitsArray",
        "SMOKINGHABITS" to "SmokeHabitsArray",
        "DEFAULTCITYLIST" to "DefaultCityListArray",
        "EATINGHABITS" to "EatingHabitsArray",
        "RESIDENTSTATUS" to "RESIDENTSTATUSFILENAME_array",
        "RELIGIONSECT" to "RELIGION_array",
        "SECT" to "SectArray",
        "CURRENCY" to "CurrencyArray",
        "PHONEPINCODE" to "PhoneCodeArray",
        "COUNTRY" to "CountryArray",
        "PPCOUNTRY" to "CountryArray",
        "RESIDENCYSTATUS" to "ResidencyStatusArray",
        "FAMILYVALUES" to "AMILYVALUES_array",
        "SPOKENLANGUAGES" to "SPOKENLANGUAGE_array",
        "BORNREVERTED" to "BornRevertArray",
        "ANNUALINCOME" to "AnnualIncomeArray",
        "NIQAB" to "NIQABArray",
        "HIJAB" to "HIJABArray",
        "LANGUAGELIST" to "LANGUAGELISTArray"
    )

    /**
     * The entries (code to label, in the server's order) of the list the server names listName,
     * for example "HEIGHT", "SECT" or "LANGUAGELIST"; empty when nothing is stored.
     */
    @JvmStatic
    fun getDynamicArray(
        context: Context?, from: Int, listName: String, dynamic: Boolean
    ): Set<Map.Entry<String, String>> {
        // Lists not in storedKeys are stored as the name plus "_array", for example "HEIGHT" is
        // read from "HEIGHT_array".
        return readList(context, storedKeys[listName] ?: listName + "_array").entries
    }

    /**
     * The label of code in the list stored under arrayKey (the stored key, for example
     * "HEIGHT_array" or "SectArray"); "" when there is none.
     */
    @JvmStatic
    fun getValue(context: Context?, from: Int, arrayKey: String, code: String): String {
        // Both a missing list and a code the list lacks give "".
        return readList(context, arrayKey)[code] ?: ""
    }

    private fun readList(context: Context?, storedKey: String): LinkedHashMap<String, String> {
        // A null context falls back to the application's, so callers outside an activity can pass
        // null.
        val c = context ?: MmatchApplication.getContext()
        // No stored list yields an empty map without parsing.
        val json = c.getSharedPreferences(c.packageName, Context.MODE_PRIVATE).getString(storedKey, null)
            ?: return LinkedHashMap()
        // A LinkedHashMap keeps the JSON's key order, which is why entries come back in the
        // server's order.
        return Gson().fromJson(json, object : TypeToken<LinkedHashMap<String, String>>() {}.type)
    }
}
