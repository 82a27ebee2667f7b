package com.melbera.model.api.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.melbera.util.MmatchApplication;

/**
 * The app's stored values (session, flags, counts), one SharedPreferences file named after the
 * package, the same file VersionControlNew writes the option lists to. A null context means the
 * application's.
 */
public final class StoreSharedPrefData {

    /**
     * The one instance; all state lives in the preferences file.
     */
    public static final StoreSharedPrefData INSTANCE = new StoreSharedPrefData();

    private StoreSharedPrefData() {
    }

    private static SharedPreferences preferences(Context context) {
        Context c = context != null ? context : MmatchApplication.getContext();
        // Named after the package, so VersionControlNew's option lists (for example
        // "HEIGHT_array") share this file and keys must not clash.
        return c.getSharedPreferences(c.getPackageName(), Context.MODE_PRIVATE);
    }

    /**
     * Returns the value stored under key, whatever its type, or defaultValue when there is none.
     */
    public Object getPref(String key, Object defaultValue, Context context) {
        SharedPreferences pref = preferences(context);
        // Without this check a missing key would give null instead of defaultValue.
        if (!pref.contains(key)) {
            return defaultValue;
        }
        // The value has the stored type, not defaultValue's: an Integer saved here comes back as
        // an Integer, and casting it to String throws.
        return pref.getAll().get(key);
    }

    /**
     * Stores a String, Integer, Boolean, Long or Float under key (any other value as its text); a
     * null value removes the key.
     */
    public void savePrefValue(String key, Object value, Context context) {
        SharedPreferences.Editor editor = preferences(context).edit();
        // Removing the key makes getPref return defaultValue again.
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // For example a Double 1.5 is stored as "1.5" and read back as a String.
            editor.putString(key, value.toString());
        }
        // apply writes to disk in the background, but getPref in this process sees the new value
        // at once.
        editor.apply();
    }
}
