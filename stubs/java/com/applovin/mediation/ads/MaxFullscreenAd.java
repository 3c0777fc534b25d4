// Stand-in for the AppLovin MAX SDK, which no registry here serves (README): just what
// ApplovinManager calls. A load answers on the main thread with a blank ad, or fails for an empty
// ad unit id; a shown ad closes at once.
// This base holds what the stand-in's interstitial and reward ads share.
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

public abstract class MaxFullscreenAd<L extends MaxAdListener> implements MaxAd {

    private final String adUnitId;
    L listener;
    private boolean ready;

    MaxFullscreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setListener(L listener) {
        this.listener = listener;
    }

    public void loadAd() {
        ready = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                listener.onAdLoadFailed(adUnitId, () -> "Invalid ad unit id");
            } else {
                ready = true;
                listener.onAdLoaded(this);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        if (!ready) return;
        ready = false;
        listener.onAdDisplayed(this);
        shown();
        listener.onAdHidden(this);
    }

    void shown() {
    }
}
