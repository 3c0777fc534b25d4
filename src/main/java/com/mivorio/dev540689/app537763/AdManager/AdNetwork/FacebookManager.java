/*
 * Wraps the Audience Network SDK for one Activity. It puts a 50-high banner in bodyBanner through
 * AdSlots and a native ad built by NativeAdView.render into the native_ad_layout frame, and it
 * also handles an interstitial and a rewarded video. The caller's OnAdClosed waits in a field
 * until the interstitial is dismissed or reports an error. Dismissal reloads the same
 * InterstitialAd with the same listener. Reward load, completion, skip and errors go to the one
 * OnRewardFacebookListener.
 */
package com.mivorio.dev540689.app537763.AdManager.AdNetwork;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.mivorio.dev540689.app537763.AdManager.InterfaceAd.Facebook.OnRewardFacebookListener;
import com.mivorio.dev540689.app537763.AdManager.InterfaceAd.OnAdClosed;
import com.mivorio.dev540689.app537763.R;

/**
 * Meta Audience Network: banner, native, interstitial and reward video.
 */
public class FacebookManager {

    private final Activity activity;
    private AdView adView;
    private InterstitialAd interstitialAd;
    /**
     * Set by showInterstitial and cleared right after it runs, so one dismissal or error calls it
     * only once.
     */
    private OnAdClosed onAdClosed;
    private RewardedVideoAd rewardedVideoAd;
    private OnRewardFacebookListener onRewardFacebookListener;
    /**
     * Cleared on each show and set on onRewardedVideoCompleted; onRewardedVideoClosed checks it to
     * decide whether to report a skip.
     */
    private boolean rewardEarned;

    public FacebookManager(Activity activity) {
        this.activity = activity;
    }

    public void buildBannerFacebook(String placementId) {
        onBannerDestroy();
        // BANNER_HEIGHT_50 fixes the banner height at 50.
        adView = new AdView(activity, placementId, AdSize.BANNER_HEIGHT_50);
        // A request is made only when the layout has a bodyBanner.
        if (AdSlots.placeBanner(activity, adView))
            adView.loadAd();
    }

    public void onBannerDestroy() {
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
    }

    public void buildNativeFacebook(String placementId) {
        FrameLayout nativeMedia = activity.findViewById(R.id.native_ad_layout);
        if (nativeMedia != null)
            buildNativeFacebookItemViews(placementId, nativeMedia, activity.findViewById(R.id.shimmerNative));
    }

    /**
     * Loads a native ad and renders it into nativeMedia; the shimmer gives way to it once loaded.
     */
    public void buildNativeFacebookItemViews(String placementId, FrameLayout nativeMedia, RelativeLayout shimmer) {
        NativeAd nativeAd = new NativeAd(activity, placementId);
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // render builds the view from the loaded NativeAd; placeNative then leaves it out
                // if the activity is finishing.
                AdSlots.placeNative(activity, nativeMedia, NativeAdView.render(activity, nativeAd), shimmer);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        }).build());
    }

    public void buildInterstitialFacebook(String placementId) {
        interstitialAd = new InterstitialAd(activity, placementId);
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                if (onAdClosed != null) onAdClosed.onAdClosed();
                onAdClosed = null;
                // Passes this same listener again, so later dismissals also reload and release
                // their callers.
                interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(this).build());
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // onError can also come from a load; with no show pending, onAdClosed is null and
                // nothing runs.
                if (onAdClosed != null) onAdClosed.onAdClosed();
                onAdClosed = null;
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        }).build());
    }

    /**
     * DialogAd shows first, then the ad; onAdClosed runs when it closes, or at once when none is
     * loaded.
     */
    public void showInterstitial(View view, OnAdClosed onAdClosed) {
        // isAdLoaded is false while still loading or after a failed load; in either case, as with
        // a never-built ad, the continuation runs at once.
        if (interstitialAd == null || !interstitialAd.isAdLoaded()) {
            onAdClosed.onAdClosed();
            return;
        }
        this.onAdClosed = onAdClosed;
        // The method reference binds to the current interstitialAd now, not when DialogAd
        // finishes.
        AdSlots.showAfterDialogAd(activity, interstitialAd::show);
    }

    public void buildRewardFacebook(String placementId) {
        rewardedVideoAd = new RewardedVideoAd(activity, placementId);
        rewardedVideoAd.loadAd(rewardedVideoAd.buildLoadAdConfig().withAdListener(new RewardedVideoAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Any error the SDK reports reaches onAdRewardFailed with its message.
                if (onRewardFacebookListener != null) onRewardFacebookListener.onAdRewardFailed(adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (onRewardFacebookListener != null) onRewardFacebookListener.onAdRewardLoaded();
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onRewardedVideoCompleted() {
                rewardEarned = true;
                if (onRewardFacebookListener != null) onRewardFacebookListener.onEarnedReward();
            }

            @Override
            public void onRewardedVideoClosed() {
                // Closing after completion reports nothing more; closing before it counts as
                // skipped.
                if (!rewardEarned && onRewardFacebookListener != null) onRewardFacebookListener.onVideoSkipped();
            }
        }).build());
    }

    public void showRewardVideo() {
        // A missing or unloaded video makes this a no-op without any listener call.
        if (rewardedVideoAd == null || !rewardedVideoAd.isAdLoaded()) return;
        rewardEarned = false;
        rewardedVideoAd.show();
    }

    public void setOnRewardFacebookListener(OnRewardFacebookListener onRewardFacebookListener) {
        this.onRewardFacebookListener = onRewardFacebookListener;
    }
}
