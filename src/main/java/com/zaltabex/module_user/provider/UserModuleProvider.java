package com.zaltabex.module_user.provider;

import android.content.Context;

import com.zaltabex.lib_data.constants.EventBusConstants;
import com.zaltabex.lib_data.entity.eventbus.EventEntity;
import com.zaltabex.lib_data.entity.user.UserInfo;
import com.zaltabex.lib_data.entity.user.UserInfoEntity;
import com.zaltabex.lib_provider.user.IUserModuleProvider;
import com.zaltabex.libbasecoreui.net.ApiClient;
import com.zaltabex.libbasecoreui.user.UserInfoUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.util.Map;

/**
 * The user module's provider, found through ProviderManager.
 */
public class UserModuleProvider implements IUserModuleProvider {

    @Override
    public void init(Context context) {
    }

    /**
     * Off the main thread: a token the backend knows refreshes the saved user; one it does not know
     * signs the user out. Without an answer the saved user stays.
     */
    @Override
    public void updateUserInfoByToken() {
        UserInfoEntity entity = UserInfoUtils.getInstance().getUserInfoEntity();
        if (entity == null) {
            return;
        }
        new Thread(() -> {
            JSONObject answer = ApiClient.post("user/info", new JSONObject(Map.of("token", entity.getToken())));
            if (answer.optInt("code") == 0) {
                UserInfoUtils.getInstance().saveUserInfoEntity(new UserInfoEntity(entity.getToken(), new UserInfo(answer.optJSONObject("data"))));
                EventBus.getDefault().post(new EventEntity(EventBusConstants.UPDATE_USER_INFO));
            } else if (answer.optInt("code") > 0) {
                UserInfoUtils.getInstance().clearUserInfo();
                EventBus.getDefault().post(new EventEntity(EventBusConstants.LOGIN_OUT));
            }
        }).start();
    }
}
