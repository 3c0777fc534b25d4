package com.mivorio.dev540689.app537763.AdManager.InterfaceAd;

/**
 * What AdManager relays to a screen from the reward video of whichever network is set.
 */
public interface OnRewardAdapter {
    void onAdapterRewardLoaded();

    void onAdapterEarnedReward();

    void onAdapterVideoSkipped();

    void onAdapterRewardFailed(String error);
}
