package com.zaltabex.libbasecoreui.utils;

public class NumsUtils {

    /**
     * Rounded to two decimals, e.g. 1.236f gives 1.24f.
     */
    public static float formatTwoDecimal(float value) {
        return Math.round(value * 100) / 100f;
    }
}
