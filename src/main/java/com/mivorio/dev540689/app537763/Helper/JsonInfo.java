/*
 * Holds only public string constants naming lookup keys, with no logic. Several field names differ
 * from their literal values, for example ContactEmails is "Email", DeveloperStore is
 * "DeveloperName", AppsDownload is "download" and IntervalAdClick is "IntervalClick", so code
 * reading a setting has to use these constants rather than retype the field names.
 */
package com.mivorio.dev540689.app537763.Helper;

public class JsonInfo {

    public static final String packageName = "packageName";
    public static final String webUrl = "webUrl";
    public static final String PrivacyUrl = "PrivacyUrl";
    public static final String ContactEmails = "Email";
    /**
     * AppsPromote is followed by three short lowercase keys, unlike the capitalised keys around
     * them.
     */
    public static final String AppsPromote = "AppsPromote";
    public static final String DeveloperStore = "DeveloperName";
    public static final String AppsDownload = "download";
    public static final String AppsIcon = "icon";
    public static final String AppsName = "name";
    /**
     * Ad keys come in groups of four for interstitial, banner, reward and native: one ...Network
     * key followed by one key per provider; the open ad has only a single provider key.
     */
    public static final String InterstitialNetwork = "InterstitialNetwork";
    public static final String InterstitialAdMob = "AdMob_InterstitialAd";
    public static final String InterstitialFacebook = "Facebook_InterstitialAd";
    public static final String InterstitialApplovin = "Applovin_InterstitialAd";
    public static final String BannerNetwork = "BannerNetwork";
    public static final String BannerAdMob = "AdMob_Banner";
    public static final String BannerFacebook = "Facebook_Banner";
    public static final String BannerApplovin = "Applovin_Banner";
    public static final String RewardNetwork = "InterstitialNetwork";
    public static final String RewardAdMob = "AdMob_RewardAd";
    public static final String RewardFacebook = "Facebook_RewardAd";
    public static final String RewardApplovin = "Applovin_RewardAd";
    public static final String NativeNetwork = "NativeNetwork";
    public static final String NativeAdMob = "AdMob_Native";
    public static final String NativeFacebook = "Facebook_Native";
    public static final String NativeApplovin = "Applovin_Native";
    public static final String OpenAdAdMob = "AdMob_OpenAd";
    public static final String AdsController = "AdsController";
    public static final String IntervalAdClick = "IntervalClick";
    public static final String OnesignalKey = "OnesignalKey";
    public static final String OurAnOne = "OurAnOne";
    public static final String OurAnTwe = "OurAnTwe";
    public static final String OurAnTri = "OurAnTri";
    /**
     * AppRedirect is followed by two lowercase keys, status and redirect_link.
     */
    public static final String AppRedirect = "AppRedirect";
    public static final String redirectStatus = "status";
    public static final String redirectLink = "redirect_link";



}
