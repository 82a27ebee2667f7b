package com.melbera.util;

import android.content.Context;
import android.util.Log;

import com.melbera.model.api.preference.StoreSharedPrefData;

/**
 * Screen views and events of the app. There is no analytics service: they are written to the log.
 */
public class AnalyticsManager {
    private static final String TAG = "AnalyticsManager";

    public static void sendEvent(Context context, String category, String action, String label) {
        Log.i(TAG, "event " + category + " / " + action + " / " + label);
    }

    public static void sendScreenView(Context context, String screenName) {
        Log.i(TAG, "screen " + screenName);
    }

    /** The member's gender and membership type, the dimensions the events are reported under. */
    public static void setCustomDimensions(Context context) {
        // The same stored keys the chat Login payload sends; both are "" before login.
        Log.i(TAG, "dimensions gender=" + StoreSharedPrefData.INSTANCE.getPref("MMGENDER", "", context)
                + " membership=" + StoreSharedPrefData.INSTANCE.getPref("MMMEMTYPE", "", context));
    }
}
