/*
 * Draws an AdMob native ad as its headline alone. Each setNativeAd wraps a new TextView in a new
 * NativeAdView, registers it as the headline view, binds the ad, and replaces any earlier content.
 */
package com.mivorio.dev540689.app537763.AdManager.NativeTemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Shows an AdMob native ad: its headline in a NativeAdView, which registers the ad's views.
 */
public class TemplateView extends FrameLayout {

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(NativeAd nativeAd) {
        TextView headline = new TextView(getContext());
        headline.setText(nativeAd.getHeadline());
        NativeAdView nativeAdView = new NativeAdView(getContext());
        nativeAdView.addView(headline);
        // Registered before setNativeAd, so the SDK knows the headline view when the ad is bound.
        nativeAdView.setHeadlineView(headline);
        nativeAdView.setNativeAd(nativeAd);
        removeAllViews();
        addView(nativeAdView);
    }
}
