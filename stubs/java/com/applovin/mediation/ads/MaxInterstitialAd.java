// Stand-in for the AppLovin MAX SDK, which no registry here serves (README): just what
// ApplovinManager calls. A load answers on the main thread with a blank ad, or fails for an empty
// ad unit id; a shown ad closes at once.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd extends MaxFullscreenAd<MaxAdListener> {

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        super(adUnitId);
    }
}
