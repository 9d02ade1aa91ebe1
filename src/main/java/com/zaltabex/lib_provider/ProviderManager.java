/*
 * A single shared instance looks up the user module's provider on each call. It builds the
 * USER_MODULE_PROVIDER route and casts what navigation() returns.
 */
package com.zaltabex.lib_provider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zaltabex.lib_provider.user.IUserModuleProvider;

/**
 * Finds the modules' providers through ARouter.
 */
public class ProviderManager {
    /**
     * The same constant keys the provider entry in the usermodule route group, so this look-up and
     * that table use one string.
     */
    public static final String USER_MODULE_PROVIDER = "/usermodule/route/USER_MODULE_PROVIDER";
    private static final ProviderManager INSTANCE = new ProviderManager();

    public static ProviderManager getInstance() {
        return INSTANCE;
    }

    /**
     * Null while the user module registers none.
     */
    public IUserModuleProvider getUserModuleProvider() {
        return (IUserModuleProvider) ARouter.getInstance().build(USER_MODULE_PROVIDER).navigation();
    }
}
