/*
 * Routes each ad format (banner, native, interstitial, reward) to one of three network wrappers,
 * picked by comparing the network name from ApplicationPrefs, ignoring case, with "ad", "fan" or
 * "app". All three wrappers are created up front, and each call asks ApplicationPrefs again, so
 * the chosen network and unit id are read per call. Most builders skip a network whose unit id is
 * empty, and banner and native hide their container when no network matches. Interstitials are
 * rationed by a static counter shared by every instance, and reward events from any network reach
 * the single OnRewardAdapter set through setOnRewardAdapter.
 */
package com.mivorio.dev540689.app537763.AdManager;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.mivorio.dev540689.app537763.AdManager.AdNetwork.AdMobManager;
import com.mivorio.dev540689.app537763.AdManager.AdNetwork.ApplovinManager;
import com.mivorio.dev540689.app537763.AdManager.AdNetwork.FacebookManager;
import com.mivorio.dev540689.app537763.AdManager.InterfaceAd.AdMob.OnRewardMobListener;
import com.mivorio.dev540689.app537763.AdManager.InterfaceAd.AppLovin.OnRewardApplovinEarned;
import com.mivorio.dev540689.app537763.AdManager.InterfaceAd.Facebook.OnRewardFacebookListener;
import com.mivorio.dev540689.app537763.AdManager.InterfaceAd.OnAdClosed;
import com.mivorio.dev540689.app537763.AdManager.InterfaceAd.OnRewardAdapter;
import com.mivorio.dev540689.app537763.AdManager.NativeTemplates.TemplateView;
import com.mivorio.dev540689.app537763.Helper.ApplicationPrefs;
import com.mivorio.dev540689.app537763.R;

public class AdManager {

    /*
        This AdManager class use to manage showing ads in the right place at the right time.
     */

    private final ApplicationPrefs applicationPrefs;
    private final Activity activity;
    /**
     * Read once at construction; 0 means every showInterstitial call shows an ad.
     */
    private final int interval;

    private AdMobManager adMobManager;
    private FacebookManager facebookManager;
    private ApplovinManager applovinManager;
    private OnRewardAdapter onRewardAdapter;

    private final String ADMOB = "ad", FACEBOOK = "fan", APPLOVIN = "app";
    /**
     * Static, so the count carries across all AdManager instances and screens; it is reset to 0
     * each time an ad is due.
     */
    public static int counterAdServing = 0;


    public AdManager(Activity activity)
    {
        this.activity = activity;
        applicationPrefs = new ApplicationPrefs(activity.getApplicationContext());
        // A later change to the interval setting is not seen by an instance already built.
        interval = applicationPrefs.getAdInterval();

        initializeNetwork();
    }

    /**
     * All three wrappers exist whatever network is chosen, which keeps every later call free of
     * null checks on them.
     */
    private void initializeNetwork()
    {
        //generate the ads networks
        adMobManager = new AdMobManager(activity);
        facebookManager = new FacebookManager(activity);
        applovinManager = new ApplovinManager(activity);
    }

    public void buildBanner() {
        if (isBannerNetwork(ADMOB)){
            if (!applicationPrefs.getAdMobBanner().isEmpty())
                adMobManager.buildBannerAd(applicationPrefs.getAdMobBanner());
        }
        else if (isBannerNetwork(FACEBOOK)){
            if (!applicationPrefs.getFacebookBanner().isEmpty())
                facebookManager.buildBannerFacebook(applicationPrefs.getFacebookBanner());
        }
        else if (isBannerNetwork(APPLOVIN)){
            if (!applicationPrefs.getApplovinBanner().isEmpty())
                applovinManager.buildBannerMAX(applicationPrefs.getApplovinBanner());
        }
        else {
            //none
            try {
                // No banner network matched, so the activity's bodyBanner is hidden; an exception,
                // such as the view being absent, is ignored.
                activity.findViewById(R.id.bodyBanner).setVisibility(View.GONE);
            } catch (Exception e) {
                //ignore
            }
        }
    }

    public void buildNative()
    {
        if (isNativeNetwork(ADMOB)) {
            if (!applicationPrefs.getAdMobNative().isEmpty())
                adMobManager.buildNativeAd(applicationPrefs.getAdMobNative());
        }
        else if (isNativeNetwork(FACEBOOK)) {
            if (!applicationPrefs.getFacebookNative().isEmpty())
                facebookManager.buildNativeFacebook(applicationPrefs.getFacebookNative());
        }
        else if (isNativeNetwork(APPLOVIN)) {
            if (!applicationPrefs.getApplovinNative().isEmpty())
                applovinManager.buildNativeAd(applicationPrefs.getApplovinNative());
        }
        else {
            //none
            try {
                // Same fallback as the banner, for the activity's bodyNative view.
                activity.findViewById(R.id.bodyNative).setVisibility(View.GONE);
            } catch (Exception e) {
                //ignore
            }
        }
    }

    /**
     * Fills one native row of a list: the "ad" network renders into templateView, the other two
     * into nativeMedia, all inside nativeAdView. With no matching network only bodyAdView is
     * hidden.
     */
    public void buildNativeRecyclerview(TemplateView templateView, FrameLayout nativeMedia, RelativeLayout nativeAdView,
                                        RelativeLayout bodyAdView) {
        if (isNativeNetwork(ADMOB))
        {
            if (!applicationPrefs.getAdMobNative().isEmpty())
                adMobManager.buildNativeAdItemViews(applicationPrefs.getAdMobNative(), templateView,nativeAdView);
        }
        else if (isNativeNetwork(FACEBOOK))
        {
            if (!applicationPrefs.getFacebookNative().isEmpty())
                facebookManager.buildNativeFacebookItemViews(applicationPrefs.getFacebookNative(), nativeMedia,nativeAdView);
        }
        else if (isNativeNetwork(APPLOVIN))
        {
            if (!applicationPrefs.getApplovinNative().isEmpty())
                applovinManager.buildNativeAdItemViews(applicationPrefs.getApplovinNative(), nativeMedia,nativeAdView);
        }
        else
        {
            try {
                bodyAdView.setVisibility(View.GONE);
            } catch (Exception e) {
                //ignore
            }
        }
    }

    /**
     * True whenever the native network setting is non-empty, even if it names none of the three
     * networks; mList2 uses this to decide on placeholder rows.
     */
    public boolean isNativeNetworkAvailable() {
        return !applicationPrefs.getNativeNetwork().isEmpty() || isNativeNetwork(ADMOB) ||
                isNativeNetwork(FACEBOOK) || isNativeNetwork(APPLOVIN);
    }

    /**
     * Unlike banner and native, no view is hidden when nothing matches; showInterstitialAd then
     * calls the callback directly.
     */
    public void buildInterstitial() {
        if (isInterstitialNetwork(ADMOB)) {
            if (!applicationPrefs.getAdMobInterstitial().isEmpty())
                adMobManager.buildInterstitialAd(applicationPrefs.getAdMobInterstitial());
        }
        else if (isInterstitialNetwork(FACEBOOK)){
            if (!applicationPrefs.getFacebookInterstitial().isEmpty())
                facebookManager.buildInterstitialFacebook(applicationPrefs.getFacebookInterstitial());
        }
        else if (isInterstitialNetwork(APPLOVIN)){
            if (!applicationPrefs.getApplovinInterstitial().isEmpty())
                applovinManager.buildInterstitialMAX(applicationPrefs.getApplovinInterstitial());
        }
    }

    /**
     * Starts a reward load on the chosen network and attaches a listener that forwards its four
     * events to onRewardAdapter. With no adapter set the events are dropped, and with no matching
     * network nothing loads and no callback fires.
     */
    public void buildRewardVideo()
    {
        if (isRewardNetwork(ADMOB))
        {
            adMobManager.buildRewardVideoAd(applicationPrefs.getAdMobReward());
            adMobManager.setOnRewardMobListener(new OnRewardMobListener() {
                @Override
                public void onAdRewardLoaded() {
                    if (onRewardAdapter!=null)
                        onRewardAdapter.onAdapterRewardLoaded();
                }

                @Override
                public void onEarnedReward() {
                    if (onRewardAdapter!=null)
                        onRewardAdapter.onAdapterEarnedReward();
                }

                @Override
                public void onVideoSkipped() {
                    if (onRewardAdapter!=null)
                        onRewardAdapter.onAdapterVideoSkipped();
                }

                @Override
                public void onAdRewardFailed(String error) {
                    if (onRewardAdapter!=null)
                        onRewardAdapter.onAdapterRewardFailed(error);
                }
            });
        }
        else if (isRewardNetwork(FACEBOOK))
        {
            facebookManager.buildRewardFacebook(applicationPrefs.getFacebookReward());
            facebookManager.setOnRewardFacebookListener(new OnRewardFacebookListener() {
                @Override
                public void onAdRewardLoaded() {
                    if (onRewardAdapter!=null)
                        onRewardAdapter.onAdapterRewardLoaded();
                }

                @Override
                public void onEarnedReward() {
                    if (onRewardAdapter!=null)
                        onRewardAdapter.onAdapterEarnedReward();
                }

                @Override
                public void onVideoSkipped() {
                    if (onRewardAdapter!=null)
                        onRewardAdapter.onAdapterVideoSkipped();
                }

                @Override
                public void onAdRewardFailed(String error) {
                    if (onRewardAdapter!=null)
                        onRewardAdapter.onAdapterRewardFailed(error);
                }
            });
        }
        else if (isRewardNetwork(APPLOVIN))
        {
            applovinManager.buildRewardVideoAd(applicationPrefs.getApplovinReward());
            applovinManager.setOnRewardApplovinEarned(new OnRewardApplovinEarned() {
                @Override
                public void onApplovinRewardLoaded() {
                    if (onRewardAdapter!=null)
                        onRewardAdapter.onAdapterRewardLoaded();
                }

                @Override
                public void onApplovinEarnedReward() {
                    if (onRewardAdapter!=null)
                        onRewardAdapter.onAdapterEarnedReward();
                }

                @Override
                public void onApplovinVideoSkipped() {
                    if (onRewardAdapter!=null)
                        onRewardAdapter.onAdapterVideoSkipped();
                }

                @Override
                public void onApplovinRewardFailed(String error) {
                    if (onRewardAdapter!=null)
                        onRewardAdapter.onAdapterRewardFailed(error);
                }
            });
        }
    }

    /**
     * Shows an ad on every interval-th call and runs the callback directly otherwise. With
     * interval 3, calls one and two only run onAdClosed, call three resets the counter and shows
     * the ad, and call four starts again at 1.
     */
    public void showInterstitial(View view, OnAdClosed onAdClosed) {
        if (interval!=0)
        {
            counterAdServing++;
            if (counterAdServing % interval == 0)
            {
                counterAdServing=0;
                showInterstitialAd(view, onAdClosed);
            }
            else
                onAdClosed.onAdClosed();
        }
        else
            showInterstitialAd(view, onAdClosed);
    }

    /**
     * When no network matches, the callback still runs so the caller's action, such as opening
     * Player, is not lost.
     */
    private void showInterstitialAd(View view, OnAdClosed onAdClosed)
    {
        if (isInterstitialNetwork(ADMOB))
            adMobManager.showInterstitial(view,onAdClosed);
        else if (isInterstitialNetwork(FACEBOOK))
            facebookManager.showInterstitial(view,onAdClosed);
        else if (isInterstitialNetwork(APPLOVIN))
            applovinManager.showInterstitial(view,onAdClosed);
        else
            onAdClosed.onAdClosed();
    }

    /**
     * Only the chosen network is asked to show; mList2 calls this from the loaded event, after
     * buildRewardVideo.
     */
    public void showRewardVideo() {
        if (isRewardNetwork(ADMOB))
            adMobManager.showRewardVideo();
        else if (isRewardNetwork(FACEBOOK))
            facebookManager.showRewardVideo();
        else if (isRewardNetwork(APPLOVIN))
            applovinManager.showRewardVideo();
    }

    /**
     * Only the banner network named now is destroyed, so the setting should match the one used by
     * buildBanner.
     */
    public void onDestroyBanner() {
        if (isBannerNetwork(ADMOB))
        {
            if (adMobManager!=null)
                adMobManager.destroyBannerAd();
        }
        else if (isBannerNetwork(FACEBOOK))
        {
            if (facebookManager!=null)
                facebookManager.onBannerDestroy();
        }
        else if (isBannerNetwork(APPLOVIN))
        {
            if (applovinManager!=null)
                applovinManager.onDestroyBanner();
        }
    }

    //check whether the banner network is the given one
    private boolean isBannerNetwork(String network) {
        // getBannerNetwork must not return null, since equalsIgnoreCase is called on its result.
        return applicationPrefs.getBannerNetwork().equalsIgnoreCase(network);
    }

    //check whether the Interstitial network is the given one
    private boolean isInterstitialNetwork(String network) {
        return applicationPrefs.getInterstitialNetwork().equalsIgnoreCase(network);
    }

    //check whether the native network is the given one
    private boolean isNativeNetwork(String network) {
        return applicationPrefs.getNativeNetwork().equalsIgnoreCase(network);
    }

    //check whether the Reward network is the given one
    private boolean isRewardNetwork(String network) {
        return applicationPrefs.getRewardNetwork().equalsIgnoreCase(network);
    }

    /**
     * Holds a single adapter; each call replaces the previous one.
     */
    public void setOnRewardAdapter(OnRewardAdapter onRewardAdapter) {
        this.onRewardAdapter = onRewardAdapter;
    }
}
