/*
 * Reads and writes the app's settings in the private SharedPreferences file "ApplicationPref".
 * Each string getter reads one JsonInfo key through getString, so it returns what ConnectionHelper
 * last stored under that key, or an empty string when nothing is stored. The privacy flag is a
 * separate boolean that defaults to false. Writes use apply, so they return at once, and later
 * reads through SharedPreferences see the new value straight away.
 */
package com.mivorio.dev540689.app537763.Helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The settings that the config sends, stored by ConnectionHelper under their JsonInfo keys, and
 * whether the privacy policy was accepted. A setting that was never stored reads as empty.
 */
public class ApplicationPrefs {

    private static final String ACCEPT_PRIVACY = "AcceptPrivacy";

    private final SharedPreferences sharedPreferences;

    public ApplicationPrefs(Context context) {
        sharedPreferences = context.getSharedPreferences("ApplicationPref", Context.MODE_PRIVATE);
    }

    public void setString(String key, String value) {
        // apply writes to disk in the background, and nothing reports a failed write.
        sharedPreferences.edit().putString(key, value).apply();
    }

    private String getString(String key) {
        // An unset key yields an empty string rather than null, so no getter here returns null.
        return sharedPreferences.getString(key, "");
    }

    public String getBannerNetwork() {
        return getString(JsonInfo.BannerNetwork);
    }

    public String getInterstitialNetwork() {
        return getString(JsonInfo.InterstitialNetwork);
    }

    public String getNativeNetwork() {
        return getString(JsonInfo.NativeNetwork);
    }

    public String getRewardNetwork() {
        return getString(JsonInfo.RewardNetwork);
    }

    public String getAdMobBanner() {
        return getString(JsonInfo.BannerAdMob);
    }

    public String getFacebookBanner() {
        return getString(JsonInfo.BannerFacebook);
    }

    public String getApplovinBanner() {
        return getString(JsonInfo.BannerApplovin);
    }

    public String getAdMobNative() {
        return getString(JsonInfo.NativeAdMob);
    }

    public String getFacebookNative() {
        return getString(JsonInfo.NativeFacebook);
    }

    public String getApplovinNative() {
        return getString(JsonInfo.NativeApplovin);
    }

    public String getAdMobInterstitial() {
        return getString(JsonInfo.InterstitialAdMob);
    }

    public String getFacebookInterstitial() {
        return getString(JsonInfo.InterstitialFacebook);
    }

    public String getApplovinInterstitial() {
        return getString(JsonInfo.InterstitialApplovin);
    }

    public String getAdMobReward() {
        return getString(JsonInfo.RewardAdMob);
    }

    public String getFacebookReward() {
        return getString(JsonInfo.RewardFacebook);
    }

    public String getApplovinReward() {
        return getString(JsonInfo.RewardApplovin);
    }

    /**
     * Every how many taps an interstitial shows; 0, also when unset, shows one on every tap.
     */
    public int getAdInterval() {
        try {
            // A stored "3" gives 3. The empty string of an unset key, or text such as "2.5",
            // throws NumberFormatException and falls back to 0.
            return Integer.parseInt(getString(JsonInfo.IntervalAdClick));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public String getWEBUrl() {
        return getString(JsonInfo.webUrl);
    }

    /**
     * Where the update screen sends the user: the config's redirect link while its AppRedirect
     * status is on, else empty.
     */
    public String getDeepLink() {
        return getString(JsonInfo.redirectLink);
    }

    public String getDeveloperName() {
        return getString(JsonInfo.DeveloperStore);
    }

    public String getContactEmail() {
        return getString(JsonInfo.ContactEmails);
    }

    public boolean isAcceptPrivacy() {
        // This stays false until setAcceptPrivacy(true) has been stored, so a fresh install starts
        // with the policy not yet accepted.
        return sharedPreferences.getBoolean(ACCEPT_PRIVACY, false);
    }

    public void setAcceptPrivacy(boolean acceptPrivacy) {
        sharedPreferences.edit().putBoolean(ACCEPT_PRIVACY, acceptPrivacy).apply();
    }
}
