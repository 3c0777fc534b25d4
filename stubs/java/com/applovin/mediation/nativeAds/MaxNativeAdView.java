// Stand-in for the AppLovin MAX SDK, which no registry here serves (README): just what
// ApplovinManager calls. A load answers on the main thread with a blank ad, or fails for an empty
// ad unit id; a shown ad closes at once.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

public class MaxNativeAdView extends FrameLayout {

    public MaxNativeAdView(Context context) {
        super(context);
        setMinimumHeight((int) (80 * getResources().getDisplayMetrics().density));
        setBackgroundColor(Color.LTGRAY);
    }
}
