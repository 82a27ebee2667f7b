package com.melbera.util;

import android.util.Log;

/** Records exceptions the app catches and goes on from: they are written to the log. */
public class ExceptionTrack {
    private static final ExceptionTrack INSTANCE = new ExceptionTrack();

    public static ExceptionTrack getInstance() {
        return INSTANCE;
    }

    public void TrackLog(Throwable throwable) {
        // String.valueOf turns a null throwable into "null" rather than throwing, and the stack
        // trace is logged with the message.
        Log.e("ExceptionTrack", String.valueOf(throwable), throwable);
    }
}
