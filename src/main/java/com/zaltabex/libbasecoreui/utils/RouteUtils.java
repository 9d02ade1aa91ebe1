package com.zaltabex.libbasecoreui.utils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zaltabex.module_route.VideoEditRoute;

public class RouteUtils {

    /**
     * Opens the video editor on the tool of the action, passed by its name, under the given title.
     */
    public static void routeDefaultVideoActivity(VideoEditRoute.Action action, String title) {
        ARouter.getInstance().build(VideoEditRoute.VIDEO_EDIT_ACTIVITY)
                .withString(VideoEditRoute.ACTION_NAME, action.name())
                .withString(VideoEditRoute.TITLE_NAME, title)
                .navigation();
    }
}
