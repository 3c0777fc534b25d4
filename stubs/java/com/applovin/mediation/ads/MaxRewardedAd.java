// Stand-in for the AppLovin MAX SDK, which no registry here serves (README): just what
// ApplovinManager calls. A load answers on the main thread with a blank ad, or fails for an empty
// ad unit id; a shown ad closes at once.
// A shown reward video grants its reward, then closes.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxRewardedAdListener;

public class MaxRewardedAd extends MaxFullscreenAd<MaxRewardedAdListener> {

    private MaxRewardedAd(String adUnitId) {
        super(adUnitId);
    }

    public static MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        return new MaxRewardedAd(adUnitId);
    }

    @Override
    void shown() {
        listener.onUserRewarded(this, new com.applovin.mediation.MaxReward() {
        });
    }
}
