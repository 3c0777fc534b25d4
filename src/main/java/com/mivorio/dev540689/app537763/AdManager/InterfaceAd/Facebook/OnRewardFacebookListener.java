/*
 * FacebookManager reports rewarded-video load, completion, skip and SDK errors here.
 */
package com.mivorio.dev540689.app537763.AdManager.InterfaceAd.Facebook;

public interface OnRewardFacebookListener {
    void onAdRewardLoaded();

    void onEarnedReward();

    void onVideoSkipped();

    void onAdRewardFailed(String error);
}
