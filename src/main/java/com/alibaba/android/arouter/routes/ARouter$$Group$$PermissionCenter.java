/*
 * Puts one activity route into the map that ARouter passes in. BaseApplication creates this group
 * and hands it to addRouteGroup at startup, and the screen can be looked up once that has run.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zaltabex.libbasecoreui.ui.PrivacySettingActivity;

import java.util.Map;

/**
 * Route table of the "PermissionCenter" group, written in the form ARouter generates.
 */
public class ARouter$$Group$$PermissionCenter implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map key keeps its capitals, while the path stored inside RouteMeta is lower case. The
    // null argument means this screen declares no extras.
    atlas.put("/PermissionCenter/route/PRIVACY_SETTING_ACTIVITY", RouteMeta.build(RouteType.ACTIVITY, PrivacySettingActivity.class, "/permissioncenter/route/privacy_setting_activity", "PermissionCenter", null, -1, -2147483648));
  }
}
