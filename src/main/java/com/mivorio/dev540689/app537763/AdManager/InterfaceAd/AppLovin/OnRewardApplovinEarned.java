/*
 * ApplovinManager reports rewarded-ad load, reward, skip, and load or display failure here.
 */
package com.mivorio.dev540689.app537763.AdManager.InterfaceAd.AppLovin;

public interface OnRewardApplovinEarned {
    void onApplovinRewardLoaded();

    void onApplovinEarnedReward();

    void onApplovinVideoSkipped();

    void onApplovinRewardFailed(String error);
}
