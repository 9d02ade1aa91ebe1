package com.zaltabex.libbasecoreui.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

public class MyStatusBarUtils {

    /**
     * Colours the status bar and gives it dark icons, for screens on a light background.
     */
    public static void setStatusBarWhite(Activity activity, String color) {
        activity.getWindow().setStatusBarColor(Color.parseColor(color));
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
