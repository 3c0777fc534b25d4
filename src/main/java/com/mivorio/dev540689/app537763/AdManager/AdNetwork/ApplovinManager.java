/*
 * Wraps AppLovin MAX for one Activity. The banner goes into bodyBanner through AdSlots and native
 * ads go into the native_ad_layout frame. One interstitial and one rewarded ad are each checked
 * with isReady before showing. While an interstitial is up, the caller's OnAdClosed waits in a
 * field, and closeInterstitial runs and clears it when the ad is hidden or fails to display. A
 * hidden interstitial calls loadAd on the same object for next time. Reward events go to the
 * single OnRewardApplovinEarned listener.
 */
package com.mivorio.dev540689.app537763.AdManager.AdNetwork;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.mivorio.dev540689.app537763.AdManager.InterfaceAd.AppLovin.OnRewardApplovinEarned;
import com.mivorio.dev540689.app537763.AdManager.InterfaceAd.OnAdClosed;
import com.mivorio.dev540689.app537763.R;

/**
 * AppLovin MAX: banner, native, interstitial and reward video.
 */
public class ApplovinManager {

    private final Activity activity;
    private MaxAdView adView;
    private MaxInterstitialAd interstitialAd;
    /**
     * Held only between showInterstitial and the hide or display-failure callback;
     * closeInterstitial nulls it so it runs once.
     */
    private OnAdClosed onAdClosed;
    private MaxRewardedAd rewardedAd;
    private OnRewardApplovinEarned onRewardApplovinEarned;
    /**
     * Reset by showRewardVideo and set by onUserRewarded; onAdHidden reads it to tell a skip from
     * an earned reward.
     */
    private boolean rewardEarned;

    public ApplovinManager(Activity activity) {
        this.activity = activity;
    }

    public void buildBannerMAX(String unitId) {
        onDestroyBanner();
        adView = new MaxAdView(unitId, activity);
        // Loads only when the screen has a bodyBanner to hold the view.
        if (AdSlots.placeBanner(activity, adView))
            adView.loadAd();
    }

    public void onDestroyBanner() {
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
    }

    public void buildNativeAd(String unitId) {
        FrameLayout nativeMedia = activity.findViewById(R.id.native_ad_layout);
        // Screens without the native_ad_layout frame make no request.
        if (nativeMedia != null)
            buildNativeAdItemViews(unitId, nativeMedia, activity.findViewById(R.id.shimmerNative));
    }

    /**
     * Loads a native ad into nativeMedia; the shimmer gives way to it once loaded.
     */
    public void buildNativeAdItemViews(String unitId, FrameLayout nativeMedia, RelativeLayout shimmer) {
        MaxNativeAdLoader nativeAdLoader = new MaxNativeAdLoader(unitId, activity);
        nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) {
                AdSlots.placeNative(activity, nativeMedia, nativeAdView, shimmer);
            }
        });
        nativeAdLoader.loadAd();
    }

    public void buildInterstitialMAX(String unitId) {
        // Each call replaces the field with a new MaxInterstitialAd that has its own listener.
        interstitialAd = new MaxInterstitialAd(unitId, activity);
        interstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                // The callback runs before the reload so the caller continues at once; loadAd
                // reuses this same object for the next showing.
                closeInterstitial();
                interstitialAd.loadAd();
            }

            @Override
            public void onAdClicked(MaxAd ad) {
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                // A failed display still releases the caller, so its continuation runs even though
                // nothing was shown.
                closeInterstitial();
            }
        });
        interstitialAd.loadAd();
    }

    private void closeInterstitial() {
        if (onAdClosed != null) onAdClosed.onAdClosed();
        onAdClosed = null;
    }

    /**
     * DialogAd shows first, then the ad; onAdClosed runs when it closes, or at once when none is
     * ready.
     */
    public void showInterstitial(View view, OnAdClosed onAdClosed) {
        // isReady is false for an ad that is still loading or failed to load; in either case, as
        // with a never-built ad, the continuation runs at once.
        if (interstitialAd == null || !interstitialAd.isReady()) {
            onAdClosed.onAdClosed();
            return;
        }
        // Kept in a field because MAX reports closing through the listener set in
        // buildInterstitialMAX, not through a callback passed at show time.
        this.onAdClosed = onAdClosed;
        // The method reference binds to the current interstitialAd now, before DialogAd finishes.
        AdSlots.showAfterDialogAd(activity, interstitialAd::showAd);
    }

    public void buildRewardVideoAd(String unitId) {
        // The listener and loadAd below are applied to whatever instance getInstance returns for
        // this unit id.
        rewardedAd = MaxRewardedAd.getInstance(unitId, activity);
        rewardedAd.setListener(new MaxRewardedAdListener() {
            @Override
            public void onUserRewarded(MaxAd ad, MaxReward reward) {
                rewardEarned = true;
                if (onRewardApplovinEarned != null) onRewardApplovinEarned.onApplovinEarnedReward();
            }

            @Override
            public void onAdLoaded(MaxAd ad) {
                if (onRewardApplovinEarned != null) onRewardApplovinEarned.onApplovinRewardLoaded();
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                // If onUserRewarded ran during this showing, hiding reports nothing more;
                // otherwise it reports a skip.
                if (!rewardEarned && onRewardApplovinEarned != null) onRewardApplovinEarned.onApplovinVideoSkipped();
            }

            @Override
            public void onAdClicked(MaxAd ad) {
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                // Load failures and display failures both reach onApplovinRewardFailed with the
                // SDK's message.
                if (onRewardApplovinEarned != null) onRewardApplovinEarned.onApplovinRewardFailed(error.getMessage());
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                if (onRewardApplovinEarned != null) onRewardApplovinEarned.onApplovinRewardFailed(error.getMessage());
            }
        });
        rewardedAd.loadAd();
    }

    public void showRewardVideo() {
        // A missing or unready ad makes this a no-op, with no listener call.
        if (rewardedAd == null || !rewardedAd.isReady()) return;
        rewardEarned = false;
        rewardedAd.showAd();
    }

    public void setOnRewardApplovinEarned(OnRewardApplovinEarned onRewardApplovinEarned) {
        this.onRewardApplovinEarned = onRewardApplovinEarned;
    }
}
