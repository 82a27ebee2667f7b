package com.melbera.util;

import android.content.Context;
import android.text.format.DateUtils;
import android.util.Base64;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.melbera.model.api.AdapterContent;
import com.melbera.model.api.ConstantsNew;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

/** Helpers of the chat screens and the encoding of credentials sent to the servers. */
public class Config {
    private static final Config INSTANCE = new Config();

    public static Config getInstance() {
        return INSTANCE;
    }

    public boolean isNetworkAvailable() {
        return ConstantsNew.Companion.isNetworkAvailable();
    }

    public boolean isNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }

    /**
     * The form credentials, phone numbers, Facebook ids and link ids travel in: Base64 (standard
     * alphabet, padded, one line) of the UTF-8 bytes. The servers decode it the same way.
     */
    public String encryptCredentials(String text) {
        // For example "abc" becomes "YWJj".
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** Reverses encryptCredentials. */
    public String DecryptCredentials(String text) {
        // DEFAULT accepts padding and line breaks; input that is not Base64 throws
        // IllegalArgumentException.
        return new String(Base64.decode(text, Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    /** Time of day of a chat message, as "3:05 PM". */
    public String get12HrTime(long millis) {
        // A new SimpleDateFormat on each call, because the class is not thread-safe; it uses the
        // device's locale and time zone.
        return new SimpleDateFormat("h:mm a", Locale.getDefault()).format(new Date(millis));
    }

    /** Day heading of chat messages: "Today", "Yesterday", "3 days ago" or the date. */
    public String getChatDateText(long millis) {
        return DateUtils.getRelativeTimeSpanString(millis, System.currentTimeMillis(), DateUtils.DAY_IN_MILLIS,
                DateUtils.FORMAT_ABBREV_MONTH).toString();
    }

    /** Time shown for a chat in the chat list: the time of day for today, else the day. */
    public static String calcTime(long now, long time, Context context) {
        // "Today" is judged in the device's time zone; today's chats show only the time, as "3:05
        // PM".
        if (DateUtils.isToday(time)) {
            return DateUtils.formatDateTime(context, time, DateUtils.FORMAT_SHOW_TIME);
        }
        // now comes from the caller, so every row of one list can be measured against the same
        // instant.
        return DateUtils.getRelativeTimeSpanString(time, now, DateUtils.DAY_IN_MILLIS, DateUtils.FORMAT_ABBREV_MONTH).toString();
    }

    public static void showSnackBar(View view, String message, int duration) {
        if (view != null) {
            // A null view shows nothing; a null message is shown as empty.
            Snackbar.make(view, message == null ? "" : message, duration).show();
        }
    }

    /** Latest chat first. */
    public static class ChatListComparator implements Comparator<AdapterContent.ChatListItem> {
        @Override
        public int compare(AdapterContent.ChatListItem first, AdapterContent.ChatListItem second) {
            // Arguments are swapped for newest first; Long.compare avoids the overflow a
            // subtraction could give.
            return Long.compare(second.timeStamp, first.timeStamp);
        }
    }
}
