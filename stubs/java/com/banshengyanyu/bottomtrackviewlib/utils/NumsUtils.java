// Stand-in for the bottom track view library's number format.
package com.banshengyanyu.bottomtrackviewlib.utils;

public class NumsUtils {

    /**
     * Rounded to two decimals.
     */
    public static float formatTwoDecimal(float value) {
        return Math.round(value * 100) / 100f;
    }
}
