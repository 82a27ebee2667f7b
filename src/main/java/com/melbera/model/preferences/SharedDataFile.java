package com.melbera.model.preferences;

import com.melbera.model.api.preference.StoreSharedPrefData;
import com.melbera.util.MmatchApplication;

/**
 * The stored values seen from the application's context: the same file and keys as
 * StoreSharedPrefData, so a value saved through one is read through the other.
 */
public final class SharedDataFile {

    /**
     * Holds no state; every call goes to StoreSharedPrefData.
     */
    private static final SharedDataFile sharedData = new SharedDataFile();

    private SharedDataFile() {
    }

    public static SharedDataFile sharedDataContext() {
        return sharedData;
    }

    public Object getPref(String key, Object defaultValue) {
        // Always passes the application context, so callers need no context of their own.
        return StoreSharedPrefData.INSTANCE.getPref(key, defaultValue, MmatchApplication.getContext());
    }

    public void savePref(String key, Object value) {
        StoreSharedPrefData.INSTANCE.savePrefValue(key, value, MmatchApplication.getContext());
    }
}
