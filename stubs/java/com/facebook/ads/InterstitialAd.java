// Stand-in for Meta's Audience Network SDK, which no registry here serves (README): just what
// FacebookManager calls. A load answers on the main thread with a blank ad, or fails for an empty
// placement id; a shown ad closes at once.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends AdBase<InterstitialAdListener> {

    public InterstitialAd(Context context, String placementId) {
        super(placementId);
    }

    public boolean show() {
        if (!isAdLoaded()) return false;
        listener.onInterstitialDisplayed(this);
        listener.onInterstitialDismissed(this);
        return true;
    }
}
