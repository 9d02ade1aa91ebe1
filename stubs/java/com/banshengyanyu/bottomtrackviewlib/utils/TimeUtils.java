// Stand-in for the bottom track view library's time format.
package com.banshengyanyu.bottomtrackviewlib.utils;

import java.util.Locale;

public class TimeUtils {

    /**
     * Milliseconds as mm:ss.
     */
    public static String msecToTime(long msec) {
        long seconds = msec / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
