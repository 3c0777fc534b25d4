// Stand-in for Google's User Messaging Platform, which no registry here serves (README): just what
// ConsentManager calls. Consent is not required here, so no form shows and every update succeeds.
// Like the platform, it keeps the consent status in the app's shared preferences.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {

    public static final int UNKNOWN = 0, NOT_REQUIRED = 1;

    private final SharedPreferences preferences;

    ConsentInformation(Context context) {
        preferences = context.getSharedPreferences("UserMessagingPlatform", Context.MODE_PRIVATE);
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
                                         OnConsentInfoUpdateSuccessListener successListener,
                                         OnConsentInfoUpdateFailureListener failureListener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            preferences.edit().putInt("consent_status", NOT_REQUIRED).apply();
            successListener.onConsentInfoUpdateSuccess();
        });
    }

    public int getConsentStatus() {
        return preferences.getInt("consent_status", UNKNOWN);
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }
}
