/*
 * View model behind the user module's screens. Every backend request goes through call, which
 * shows the loading popup, posts on a new thread and returns to the UI thread. Results are written
 * to the stored user, to LiveData fields, or sent as EventBus events to other screens. Most calls
 * read the token from UserInfoUtils and so expect a signed-in user.
 */
package com.zaltabex.module_user.model;

import android.content.Intent;

import androidx.core.util.Consumer;
import androidx.lifecycle.MutableLiveData;

import com.zaltabex.lib_data.constants.EventBusConstants;
import com.zaltabex.lib_data.entity.eventbus.EventEntity;
import com.zaltabex.lib_data.entity.goods.GoodsEntity;
import com.zaltabex.lib_data.entity.goods.OtherStatusEntity;
import com.zaltabex.lib_data.entity.goods.SignStatusEntity;
import com.zaltabex.lib_data.entity.user.UserInfo;
import com.zaltabex.lib_data.entity.user.UserInfoEntity;
import com.zaltabex.libbasecoreui.mvp.BaseActivity;
import com.zaltabex.libbasecoreui.net.ApiClient;
import com.zaltabex.libbasecoreui.user.UserInfoUtils;
import com.zaltabex.libbasecoreui.viewmodel.BaseViewModel;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The account and membership calls of the user module's screens, on the backend.
 */
public class UserViewModel extends BaseViewModel {
    /**
     * Set only by rename, with the renamed profile.
     */
    public final MutableLiveData<UserInfo> userInfo = new MutableLiveData<>();
    /**
     * Set by getGoodsList with every plan in the answer's list, in server order.
     */
    public final MutableLiveData<List<GoodsEntity>> goodsList = new MutableLiveData<>();
    /**
     * Set to status 2 when the sign-status check finds an active agreement.
     */
    public final MutableLiveData<OtherStatusEntity> otherStatusData = new MutableLiveData<>();
    /**
     * Set on every sign-status answer, active or not.
     */
    public final MutableLiveData<SignStatusEntity> signStatus = new MutableLiveData<>();

    /**
     * Posts to the backend off the main thread while the loading dialog shows; success hands on the
     * answer's data, a failure shows the backend's message.
     */
    private void call(BaseActivity activity, String path, Map<String, Object> body, Consumer<JSONObject> onSuccess) {
        // The loading dialog is shown on the calling thread before the request starts, and hidden
        // on the UI thread before the result is handled.
        activity.showLoadingDialog();
        new Thread(() -> {
            // Map values go into the JSON body. A failed connection comes back from ApiClient as
            // code -1.
            JSONObject answer = ApiClient.post(path, new JSONObject(body));
            activity.runOnUiThread(() -> {
                activity.hideLoadingDialog();
                // onSuccess runs on the UI thread, so it may call LiveData setValue and finish the
                // activity. Data is null if the answer has none.
                if (answer.optInt("code") == 0) {
                    onSuccess.accept(answer.optJSONObject("data"));
                } else {
                    activity.showToast(answer.optString("msg"));
                }
            });
        }).start();
    }

    /**
     * Expects a stored user; with none, getUserInfoEntity is null and this throws.
     */
    private static String token() {
        return UserInfoUtils.getInstance().getUserInfoEntity().getToken();
    }

    public void login(BaseActivity activity, String phone, String password) {
        signIn(activity, "user/login", phone, password, EventBusConstants.LOGIN_SUCCESS);
    }

    public void register(BaseActivity activity, String phone, String password) {
        signIn(activity, "user/register", phone, password, EventBusConstants.REGISTER_SUCCESS);
    }

    /**
     * On success the token and user are stored first, and only then is the event posted and the
     * screen closed, so listeners can already read the new user.
     */
    private void signIn(BaseActivity activity, String path, String phone, String password, int event) {
        // Map.of rejects null values; the phone and password from the form are never null.
        call(activity, path, Map.of("phone", phone, "password", password), data -> {
            UserInfoUtils.getInstance().saveUserInfoEntity(new UserInfoEntity(data.optString("token"),
                    new UserInfo(data.optJSONObject("user"))));
            EventBus.getDefault().post(new EventEntity(event));
            activity.finish();
        });
    }

    public void rename(BaseActivity activity, String name) {
        // The token is sent with the new name. The answer's data is taken as the full updated
        // profile.
        call(activity, "user/rename", Map.of("token", token(), "user_name", name), data -> {
            // The stored user is replaced with the returned profile, keeping the current token.
            UserInfoUtils.getInstance().saveUserInfoEntity(new UserInfoEntity(token(), new UserInfo(data)));
            userInfo.setValue(new UserInfo(data));
            EventBus.getDefault().post(new EventEntity(EventBusConstants.UPDATE_USER_INFO));
        });
    }

    /**
     * Logout is local only: the stored user is cleared and the event posted with no backend
     * request.
     */
    public void logout(BaseActivity activity) {
        UserInfoUtils.getInstance().clearUserInfo();
        EventBus.getDefault().post(new EventEntity(EventBusConstants.LOGIN_OUT));
        activity.finish();
    }

    public void deleteUser(BaseActivity activity) {
        // The stored user is cleared only after the backend confirms the deletion; a failure only
        // shows the backend's message.
        call(activity, "user/delete", Map.of("token", token()), data -> {
            UserInfoUtils.getInstance().clearUserInfo();
            EventBus.getDefault().post(new EventEntity(EventBusConstants.DELETE_USER));
            activity.finish();
        });
    }

    public void getGoodsList(BaseActivity activity) {
        // Sends an empty body; the plans come back under data.list.
        call(activity, "goods/list", Map.of(), data -> {
            List<GoodsEntity> list = new ArrayList<>();
            JSONArray array = data.optJSONArray("list");
            for (int i = 0; i < array.length(); i++) {
                list.add(new GoodsEntity(array.optJSONObject(i)));
            }
            goodsList.setValue(list);
        });
    }

    /**
     * An auto-renew plan (vip_type over 100) first asks whether its Alipay agreement is active, which
     * counts as paid (code 2). Otherwise the plan is ordered on the channel and paid; the result
     * comes as PAY_SUCCESS or PAY_ERROR.
     */
    public void checkIsSubscribeZfbActive(BaseActivity activity, GoodsEntity goods, String payChannel) {
        // Built here but only run below, either at once or after an inactive sign status. Map.of
        // rejects a null payChannel or goods id.
        Runnable pay = () -> call(activity, "pay/order", Map.of("token", token(), "goods_id", goods.getId(), "pay_channel", payChannel), data -> {
            // An unpaid answer shows a toast and then posts PAY_ERROR; a paid one posts
            // PAY_SUCCESS.
            if (!data.optBoolean("paid")) {
                activity.showToast("支付未完成");
            }
            EventBus.getDefault().post(new EventEntity(data.optBoolean("paid") ? EventBusConstants.PAY_SUCCESS : EventBusConstants.PAY_ERROR));
        });
        // Example: vip_type 101 checks the agreement first, while 100 or less orders directly.
        if (goods.getVip_type() > 100) {
            checkSignStatus(activity, pay);
        } else {
            pay.run();
        }
    }

    /**
     * whenInactive runs only when the agreement is not active. Passing null only refreshes the two
     * LiveData fields.
     */
    private void checkSignStatus(BaseActivity activity, Runnable whenInactive) {
        call(activity, "pay/sign_status", Map.of("token", token()), data -> {
            signStatus.setValue(new SignStatusEntity(data.optBoolean("active")));
            // An active agreement sets status 2 and skips paying.
            if (data.optBoolean("active")) {
                otherStatusData.setValue(new OtherStatusEntity(2));
            } else if (whenInactive != null) {
                whenInactive.run();
            }
        });
    }

    /**
     * Alipay comes back to the screen with the agreement's sign data: its state is asked again.
     */
    public void handlerZfbSubscribeResult(Intent intent, BaseActivity activity, GoodsEntity goods) {
        // Only an intent carrying data, and only while a user is signed in, leads to another check
        // of the agreement state.
        if (intent != null && intent.getData() != null && UserInfoUtils.getInstance().isLogin()) {
            checkSignStatus(activity, null);
        }
    }

    /**
     * Refreshes the user after a payment, tells the other screens, and closes the screen.
     */
    public void updateUserInfo(BaseActivity activity, GoodsEntity goods) {
        // The answer's data replaces the stored profile, keeping the current token, before other
        // screens are told and this screen closes.
        call(activity, "user/info", Map.of("token", token()), data -> {
            UserInfoUtils.getInstance().saveUserInfoEntity(new UserInfoEntity(token(), new UserInfo(data)));
            EventBus.getDefault().post(new EventEntity(EventBusConstants.UPDATE_USER_INFO));
            activity.finish();
        });
    }
}
