package com.zaltabex.module_user.model;

import androidx.core.util.Consumer;
import androidx.lifecycle.MutableLiveData;

import com.zaltabex.lib_data.constants.EventBusConstants;
import com.zaltabex.lib_data.entity.eventbus.EventEntity;
import com.zaltabex.lib_data.entity.user.UserInfo;
import com.zaltabex.lib_data.entity.user.UserInfoEntity;
import com.zaltabex.libbasecoreui.mvp.BaseActivity;
import com.zaltabex.libbasecoreui.net.ApiClient;
import com.zaltabex.libbasecoreui.user.UserInfoUtils;
import com.zaltabex.libbasecoreui.viewmodel.BaseViewModel;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.util.Map;

/**
 * The account calls of the user module's screens, on the backend.
 */
public class UserViewModel extends BaseViewModel {
    public final MutableLiveData<UserInfo> userInfo = new MutableLiveData<>();

    /**
     * Posts to the backend off the main thread while the loading dialog shows; success hands on the
     * answer's data, a failure shows the backend's message.
     */
    private void call(BaseActivity activity, String path, Map<String, Object> body, Consumer<JSONObject> onSuccess) {
        activity.showLoadingDialog();
        new Thread(() -> {
            JSONObject answer = ApiClient.post(path, new JSONObject(body));
            activity.runOnUiThread(() -> {
                activity.hideLoadingDialog();
                if (answer.optInt("code") == 0) {
                    onSuccess.accept(answer.optJSONObject("data"));
                } else {
                    activity.showToast(answer.optString("msg"));
                }
            });
        }).start();
    }

    private static String token() {
        return UserInfoUtils.getInstance().getUserInfoEntity().getToken();
    }

    public void login(BaseActivity activity, String phone, String password) {
        signIn(activity, "user/login", phone, password, EventBusConstants.LOGIN_SUCCESS);
    }

    public void register(BaseActivity activity, String phone, String password) {
        signIn(activity, "user/register", phone, password, EventBusConstants.REGISTER_SUCCESS);
    }

    private void signIn(BaseActivity activity, String path, String phone, String password, int event) {
        call(activity, path, Map.of("phone", phone, "password", password), data -> {
            UserInfoUtils.getInstance().saveUserInfoEntity(new UserInfoEntity(data.optString("token"),
                    new UserInfo(data.optJSONObject("user"))));
            EventBus.getDefault().post(new EventEntity(event));
            activity.finish();
        });
    }

    public void rename(BaseActivity activity, String name) {
        call(activity, "user/rename", Map.of("token", token(), "user_name", name), data -> {
            UserInfoUtils.getInstance().saveUserInfoEntity(new UserInfoEntity(token(), new UserInfo(data)));
            userInfo.setValue(new UserInfo(data));
            EventBus.getDefault().post(new EventEntity(EventBusConstants.UPDATE_USER_INFO));
        });
    }

    public void logout(BaseActivity activity) {
        UserInfoUtils.getInstance().clearUserInfo();
        EventBus.getDefault().post(new EventEntity(EventBusConstants.LOGIN_OUT));
        activity.finish();
    }

    public void deleteUser(BaseActivity activity) {
        call(activity, "user/delete", Map.of("token", token()), data -> {
            UserInfoUtils.getInstance().clearUserInfo();
            EventBus.getDefault().post(new EventEntity(EventBusConstants.DELETE_USER));
            activity.finish();
        });
    }
}
