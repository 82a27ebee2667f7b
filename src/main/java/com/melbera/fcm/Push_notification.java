package com.melbera.fcm;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/** The app's push notifications in the status bar. */
public class Push_notification {

    /** Takes the notification with id notificationId off the status bar, once its screen is opened. */
    public static void removeNotification(Context context, int notificationId) {
        // Without a tag, this only removes a notification posted with this id and a null tag.
        NotificationManagerCompat.from(context).cancel(notificationId);
    }
}
