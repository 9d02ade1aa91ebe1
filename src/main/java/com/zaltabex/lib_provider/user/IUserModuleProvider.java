package com.zaltabex.lib_provider.user;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * What the user module offers other modules.
 */
public interface IUserModuleProvider extends IProvider {

    /**
     * Refreshes the saved user from the backend with the saved token.
     */
    void updateUserInfoByToken();
}
