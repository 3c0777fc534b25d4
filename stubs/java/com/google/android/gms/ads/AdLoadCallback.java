// Stand-in for the Google Mobile Ads SDK, which no registry here serves (README): just what
// AdMobManager calls. A load answers on the main thread with a blank ad, or fails for an empty ad
// unit id; a shown ad closes at once.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public abstract class AdLoadCallback<AdT> {

    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    /**
     * The stand-in's load: answers on the main thread; an empty ad unit id fails.
     */
    public final void answer(String adUnitId, AdT ad) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) onAdFailedToLoad(new LoadAdError("Invalid ad unit id"));
            else onAdLoaded(ad);
        });
    }
}
