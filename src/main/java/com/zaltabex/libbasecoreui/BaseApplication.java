package com.zaltabex.libbasecoreui;

import android.app.Application;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$PermissionCenter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$makegif;
import com.alibaba.android.arouter.routes.ARouter$$Group$$usermodule;
import com.alibaba.android.arouter.routes.ARouter$$Group$$videoedit;
import com.blankj.utilcode.util.Utils;
import com.tencent.mmkv.MMKV;
import com.zaltabex.libbasecoreui.baseswitch.SwitchKeyUtils;
import com.zaltabex.libbasecoreui.utils.MmkvUtils;

import java.lang.reflect.Method;

/**
 * The app's Application: keeps the instance for getApplication(), starts utilcode, MMKV and ARouter,
 * registers every route group and fetches the switch config.
 */
public class BaseApplication extends Application {
    private static BaseApplication application;

    public static BaseApplication getApplication() {
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        Utils.init(this);
        MMKV.initialize(this);
        MmkvUtils.mmkv = MMKV.defaultMMKV();
        new Thread(SwitchKeyUtils::fetchConfig).start();
        ARouter.init(this);
        registerRoutes(new ARouter$$Group$$arouter(), new ARouter$$Group$$makegif(), new ARouter$$Group$$videoedit(),
                new ARouter$$Group$$usermodule(), new ARouter$$Group$$PermissionCenter());
    }

    /**
     * The groups are added by hand, as no dex is scanned for them. ARouter looked up its interceptor
     * service in init, before any group was there, so that look-up runs again afterwards.
     */
    private void registerRoutes(IRouteGroup... groups) {
        for (IRouteGroup group : groups) {
            ARouter.getInstance().addRouteGroup(group);
        }
        try {
            Method afterInit = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredMethod("afterInit");
            afterInit.setAccessible(true);
            afterInit.invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
