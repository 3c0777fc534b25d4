/*
 * AdMobManager reports rewarded-ad load, reward, skip and load failure here.
 */
package com.mivorio.dev540689.app537763.AdManager.InterfaceAd.AdMob;

public interface OnRewardMobListener {
    void onAdRewardLoaded();

    void onEarnedReward();

    void onVideoSkipped();

    void onAdRewardFailed(String error);
}
