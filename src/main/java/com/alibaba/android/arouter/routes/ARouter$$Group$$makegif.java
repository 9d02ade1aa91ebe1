/*
 * Registers the GIF module's two screens. Each is keyed by a MakeGifModuleRoute constant, which is
 * also passed as its stored path, so callers that navigate with those constants match this table.
 * BaseApplication adds the group at startup.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.galtalio.module_make_gif.activity.DisplayFramesActivity;
import com.galtalio.module_make_gif.activity.PicMakeGifActivity;
import com.zaltabex.module_route.MakeGifModuleRoute;

import java.util.HashMap;
import java.util.Map;

/**
 * Route table of the "makegif" group, written in the form ARouter generates.
 */
public class ARouter$$Group$$makegif implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The one-entry map tells ARouter that this screen takes an extra named videoPath, together
    // with ARouter's type code for that extra.
    atlas.put(MakeGifModuleRoute.DISPLAY_FRAMES_ACTIVITY, RouteMeta.build(RouteType.ACTIVITY, DisplayFramesActivity.class, MakeGifModuleRoute.DISPLAY_FRAMES_ACTIVITY, "makegif", new HashMap<String, Integer>(){{put("videoPath", 8); }}, -1, -2147483648));
    // This entry has the same form as the one above, but declares the extra pathList instead.
    atlas.put(MakeGifModuleRoute.PIC_MAKE_GIF_ACTIVITY, RouteMeta.build(RouteType.ACTIVITY, PicMakeGifActivity.class, MakeGifModuleRoute.PIC_MAKE_GIF_ACTIVITY, "makegif", new HashMap<String, Integer>(){{put("pathList", 9); }}, -1, -2147483648));
  }
}
