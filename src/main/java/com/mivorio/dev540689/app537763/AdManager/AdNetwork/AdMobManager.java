/*
 * Holds one banner, one loaded interstitial and one loaded rewarded ad for a single Activity.
 * Banners go into the screen's bodyBanner through AdSlots, and native ads are bound into the
 * screen's TemplateView. showInterstitial passes the loaded ad to AdSlots so DialogAd comes first,
 * then reloads with the same unit id after dismissal. Rewarded-ad events go to the one
 * OnRewardMobListener that is set.
 */
package com.mivorio.dev540689.app537763.AdManager.AdNetwork;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.mivorio.dev540689.app537763.AdManager.InterfaceAd.AdMob.OnRewardMobListener;
import com.mivorio.dev540689.app537763.AdManager.InterfaceAd.OnAdClosed;
import com.mivorio.dev540689.app537763.AdManager.NativeTemplates.TemplateView;
import com.mivorio.dev540689.app537763.R;

/**
 * Google AdMob: banner, native, interstitial and reward video.
 */
public class AdMobManager {

    private final Activity activity;
    /**
     * Holds at most one banner; buildBannerAd destroys the previous one before making a new one.
     */
    private AdView adView;
    /**
     * Null means no ad is ready. The load callback sets it, and a load failure or showInterstitial
     * taking the ad clears it.
     */
    private InterstitialAd interstitialAd;
    private RewardedAd rewardedAd;
    private OnRewardMobListener onRewardMobListener;
    /**
     * Reset at each showRewardVideo and set by the reward callback, so dismissal can tell a skip
     * from an earned reward.
     */
    private boolean rewardEarned;

    public AdMobManager(Activity activity) {
        this.activity = activity;
    }

    public void buildBannerAd(String unitId) {
        destroyBannerAd();
        adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(unitId);
        // With no bodyBanner there is no request, but the AdView is still kept and is destroyed on
        // the next build.
        if (AdSlots.placeBanner(activity, adView))
            adView.loadAd(new AdRequest.Builder().build());
    }

    public void destroyBannerAd() {
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
    }

    public void buildNativeAd(String unitId) {
        TemplateView templateView = activity.findViewById(R.id.native_view);
        if (templateView != null)
            buildNativeAdItemViews(unitId, templateView, activity.findViewById(R.id.shimmerNative));
    }

    /**
     * Loads a native ad into the template; the shimmer gives way to it once it is loaded.
     */
    public void buildNativeAdItemViews(String unitId, TemplateView templateView, RelativeLayout shimmer) {
        AdLoader adLoader = new AdLoader.Builder(activity, unitId)
                .forNativeAd(nativeAd -> {
                    // An ad that arrives after the screen has begun finishing is not put into its
                    // views.
                    if (activity.isFinishing()) return;
                    templateView.setNativeAd(nativeAd);
                    templateView.setVisibility(View.VISIBLE);
                    shimmer.setVisibility(View.GONE);
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    public void buildInterstitialAd(String unitId) {
        InterstitialAd.load(activity, unitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad) {
                interstitialAd = ad;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                interstitialAd = null;
            }
        });
    }

    /**
     * DialogAd shows first, then the ad; onAdClosed runs when it closes, or at once when none is
     * loaded. A new ad is loaded for the next time.
     */
    public void showInterstitial(View view, OnAdClosed onAdClosed) {
        // With no loaded ad, the caller's continuation runs at once instead of waiting on the
        // network.
        if (interstitialAd == null) {
            onAdClosed.onAdClosed();
            return;
        }
        InterstitialAd ad = interstitialAd;
        // Cleared before showing, so a second call while this ad is up finds nothing and runs its
        // callback directly instead of reusing the ad.
        interstitialAd = null;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                onAdClosed.onAdClosed();
                // Reloads with the unit id of the ad just dismissed. A failed show does not
                // reload, so later calls run onAdClosed at once until buildInterstitialAd is
                // called again.
                buildInterstitialAd(ad.getAdUnitId());
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                onAdClosed.onAdClosed();
            }
        });
        AdSlots.showAfterDialogAd(activity, () -> ad.show(activity));
    }

    public void buildRewardVideoAd(String unitId) {
        RewardedAd.load(activity, unitId, new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull RewardedAd ad) {
                rewardedAd = ad;
                if (onRewardMobListener != null) onRewardMobListener.onAdRewardLoaded();
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                rewardedAd = null;
                if (onRewardMobListener != null) onRewardMobListener.onAdRewardFailed(loadAdError.getMessage());
            }
        });
    }

    /**
     * Closing the video before the reward is earned counts as skipped.
     */
    public void showRewardVideo() {
        // Does nothing when no rewarded ad is loaded; no listener method is called then.
        if (rewardedAd == null) return;
        rewardEarned = false;
        rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // Reports a skip only when the reward callback did not run during this showing.
                if (!rewardEarned && onRewardMobListener != null) onRewardMobListener.onVideoSkipped();
            }
        });
        rewardedAd.show(activity, rewardItem -> {
            rewardEarned = true;
            if (onRewardMobListener != null) onRewardMobListener.onEarnedReward();
        });
        // The ad is used once, so another buildRewardVideoAd is needed before the next show.
        rewardedAd = null;
    }

    public void setOnRewardMobListener(OnRewardMobListener onRewardMobListener) {
        this.onRewardMobListener = onRewardMobListener;
    }
}
