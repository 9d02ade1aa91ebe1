/*
 * Registers the video editor screen under VideoEditRoute.VIDEO_EDIT_ACTIVITY, which also serves as
 * its stored path. Callers that navigate with that constant reach VideoEditorActivity once
 * BaseApplication has added this group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zaltabex.module_route.VideoEditRoute;
import com.zenvatro.modulefreevideoedit.activity.VideoEditorActivity;

import java.util.Map;

/**
 * Route table of the "videoedit" group, written in the form ARouter generates.
 */
public class ARouter$$Group$$videoedit implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // No extras map is given, so ARouter has no parameter types recorded for this screen.
    atlas.put(VideoEditRoute.VIDEO_EDIT_ACTIVITY, RouteMeta.build(RouteType.ACTIVITY, VideoEditorActivity.class, VideoEditRoute.VIDEO_EDIT_ACTIVITY, "videoedit", null, -1, -2147483648));
  }
}
