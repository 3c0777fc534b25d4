// Stand-in for the Google Mobile Ads SDK, which no registry here serves (README): just what
// AdMobManager calls. A load answers on the main thread with a blank ad, or fails for an empty ad
// unit id; a shown ad closes at once.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {

    private View headlineView;
    private NativeAd nativeAd;

    public NativeAdView(Context context) {
        super(context);
        setMinimumHeight((int) (80 * getResources().getDisplayMetrics().density));
        setBackgroundColor(Color.LTGRAY);
    }

    public void setHeadlineView(View headlineView) {
        this.headlineView = headlineView;
    }

    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }
}
