package com.mivorio.dev540689.app537763.AdManager.ConsentManager;

import android.app.Activity;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Asks Google's consent platform for the user's consent before AdMob ads are requested: updates
 * the consent information, shows the consent form where one is required, then answers.
 */
public class ConsentManager {

    private final Activity activity;

    public ConsentManager(Activity activity) {
        this.activity = activity;
    }

    public void setConsentStatus(ConsentStatus consentStatus) {
        ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(activity);
        ConsentRequestParameters parameters = new ConsentRequestParameters.Builder().build();
        consentInformation.requestConsentInfoUpdate(activity, parameters,
                () -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, formError -> {
                    if (formError != null) {
                        consentStatus.ConsentError(formError.getMessage());
                    } else {
                        consentStatus.ConsentSuccessfully(String.valueOf(consentInformation.getConsentStatus()));
                    }
                }),
                requestError -> consentStatus.ConsentError(requestError.getMessage()));
    }
}
