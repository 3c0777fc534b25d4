package com.mivorio.dev540689.app537763.AdManager.AdNetwork;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.mivorio.dev540689.app537763.AdManager.DialogAd;
import com.mivorio.dev540689.app537763.R;

/**
 * The steps that the three network managers share: where an ad goes on the screen and how an
 * interstitial is shown.
 */
final class AdSlots {

    private AdSlots() {
    }

    /**
     * Puts a banner in the screen's bodyBanner; false when the screen has none.
     */
    static boolean placeBanner(Activity activity, View banner) {
        ViewGroup bodyBanner = activity.findViewById(R.id.bodyBanner);
        if (bodyBanner == null) return false;
        bodyBanner.removeAllViews();
        bodyBanner.addView(banner);
        return true;
    }

    /**
     * Puts a loaded native ad in its slot, where the shimmer gives way to it.
     */
    static void placeNative(Activity activity, ViewGroup slot, View nativeAd, View shimmer) {
        if (activity.isFinishing()) return;
        slot.removeAllViews();
        slot.addView(nativeAd);
        shimmer.setVisibility(View.GONE);
    }

    /**
     * DialogAd shows first, then the interstitial.
     */
    static void showAfterDialogAd(Activity activity, Runnable showAd) {
        DialogAd dialogAd = new DialogAd(activity);
        dialogAd.setOnDialogAdFinish(() -> {
            dialogAd.dismiss();
            showAd.run();
        });
    }
}
