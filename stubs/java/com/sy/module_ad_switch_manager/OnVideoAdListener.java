// Stand-in for the ad module's rewarded-video callbacks (ads are not rebuilt).
package com.sy.module_ad_switch_manager;

public interface OnVideoAdListener {
    void onAdLoadError();

    void onAdShow();

    void onAdVideoClick();

    void onAdClose();

    void onVideoComplete();

    void onRewardVerify();

    void onVideoError();

    void onSkippedVideo();
}
