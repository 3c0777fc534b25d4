// Stand-in for the AppLovin MAX SDK, which no registry here serves (README): just what
// ApplovinManager calls. A load answers on the main thread with a blank ad, or fails for an empty
// ad unit id; a shown ad closes at once.
package com.applovin.mediation.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

public class MaxAdView extends FrameLayout {

    private final String adUnitId;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.adUnitId = adUnitId;
    }

    /**
     * Shows a blank banner.
     */
    public void loadAd() {
        if (adUnitId == null || adUnitId.isEmpty()) return;
        float density = getResources().getDisplayMetrics().density;
        setMinimumWidth((int) (320 * density));
        setMinimumHeight((int) (50 * density));
        setBackgroundColor(Color.LTGRAY);
    }

    public void destroy() {
        removeAllViews();
    }
}
