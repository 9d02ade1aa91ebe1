/*
 * Helpers that start an activity by its class with an empty explicit intent.
 */
package com.zaltabex.libbasecoreui.utils;

import android.content.Context;
import android.content.Intent;

import com.zaltabex.libbasecoreui.ui.AboutUsActivity;

public class JumpActivityUtils {

    /**
     * Any activity class can be passed. No extras or flags are added.
     */
    public static void goNormalActivity(Context context, Class<?> activity) {
        context.startActivity(new Intent(context, activity));
    }

    public static void goAboutUsActivity(Context context) {
        goNormalActivity(context, AboutUsActivity.class);
    }
}
