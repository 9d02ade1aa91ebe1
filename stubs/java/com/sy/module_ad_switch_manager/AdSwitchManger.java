// Stand-in for the ad module (an ad SDK is not rebuilt): shows no ad; a rewarded ad fails to load.
package com.sy.module_ad_switch_manager;

import android.app.Activity;

public class AdSwitchManger {

    public static void showSplashEye(Activity activity) {
    }

    public static void loadInteractionAd(boolean isShow, boolean adStatus, boolean isVip, Activity activity, String tag) {
    }

    public static void loadRewardVideoAd(boolean isShow, boolean adStatus, boolean isVip, Activity activity, OnVideoAdListener listener) {
        listener.onAdLoadError();
    }
}
