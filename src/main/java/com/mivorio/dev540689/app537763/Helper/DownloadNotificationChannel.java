/*
 * Wraps the NotificationChannel constructor, a class that exists only from API level 26.
 */
package com.mivorio.dev540689.app537763.Helper;

import android.app.NotificationChannel;

public final class DownloadNotificationChannel {
    public static NotificationChannel create(String id, CharSequence name, int importance) {
        return new NotificationChannel(id, name, importance);
    }
}
