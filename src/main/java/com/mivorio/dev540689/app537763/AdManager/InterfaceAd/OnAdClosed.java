package com.mivorio.dev540689.app537763.AdManager.InterfaceAd;

/**
 * Runs when an interstitial closes, or at once when none shows.
 */
public interface OnAdClosed {
    void onAdClosed();
}
