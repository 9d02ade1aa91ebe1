package com.zaltabex.libbasecoreui.utils;

public class QuickClickUtils {
    private static long lastClickTime;

    /**
     * True for a click within half a second of the last one that counted.
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < 500) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
