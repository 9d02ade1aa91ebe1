/*
 * Registers the user module's four screens and its provider in one group. The provider key is
 * ProviderManager.USER_MODULE_PROVIDER, the same constant ProviderManager builds its look-up from.
 * The other keys are literal strings, and PublicFunction repeats the login and membership ones
 * character for character.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zaltabex.lib_provider.ProviderManager;
import com.zaltabex.module_user.activity.info.UserInfoActivity;
import com.zaltabex.module_user.activity.login.LoginActivity;
import com.zaltabex.module_user.activity.setting.UserSettingActivity;
import com.zaltabex.module_user.activity.vip.OpenVipActivity;
import com.zaltabex.module_user.provider.UserModuleProvider;

import java.util.Map;

/**
 * Route table of the "usermodule" group, written in the form ARouter generates.
 */
public class ARouter$$Group$$usermodule implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each activity entry keeps its capitalised key, while the RouteMeta path is the lower-case
    // form. None of these entries declares extras.
    atlas.put("/usermodule/route/USER_INFO_ACTIVITY", RouteMeta.build(RouteType.ACTIVITY, UserInfoActivity.class, "/usermodule/route/user_info_activity", "usermodule", null, -1, -2147483648));
    atlas.put("/usermodule/route/USER_SETTING_ACTIVITY", RouteMeta.build(RouteType.ACTIVITY, UserSettingActivity.class, "/usermodule/route/user_setting_activity", "usermodule", null, -1, -2147483648));
    atlas.put("/usermodule/route/USER_OPEN_VIP_ACTIVITY", RouteMeta.build(RouteType.ACTIVITY, OpenVipActivity.class, "/usermodule/route/user_open_vip_activity", "usermodule", null, -1, -2147483648));
    // PublicFunction.routeToLogin navigates to this exact string when no user is logged in, so
    // renaming the key needs the same change there.
    atlas.put("/usermodule/route/USER_LOGIN", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/usermodule/route/user_login", "usermodule", null, -1, -2147483648));
    // RouteType.PROVIDER makes ARouter's navigation() return a UserModuleProvider object instead
    // of opening a screen, and ProviderManager casts that object to IUserModuleProvider.
    atlas.put(ProviderManager.USER_MODULE_PROVIDER, RouteMeta.build(RouteType.PROVIDER, UserModuleProvider.class, "/usermodule/route/user_module_provider", "usermodule", null, -1, -2147483648));
  }
}
