package com.mivorio.dev540689.app537763.Helper;

import android.app.NotificationChannel;

public final /* synthetic */ class DownloadHelper$$ExternalSyntheticApiModelOutline0 {
    public static NotificationChannel m(String str, CharSequence charSequence, int i) {
        NotificationChannel notificationChannel = new NotificationChannel(str, charSequence, i);
        return notificationChannel;
    }

    public static /* synthetic */ void m() {
    }
}
