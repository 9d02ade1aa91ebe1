/*
 * Keeps the signed-in user's token and profile in the MMKV store under two keys. Every read parses
 * the stored JSON again rather than caching it. isLogin, isVip and isForeverVip all derive from
 * getUserInfoEntity.
 */
package com.zaltabex.libbasecoreui.user;

import com.zaltabex.lib_data.entity.user.UserInfo;
import com.zaltabex.lib_data.entity.user.UserInfoEntity;
import com.zaltabex.libbasecoreui.utils.MmkvUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The signed-in user, kept on the device.
 */
public class UserInfoUtils {
    /**
     * Created eagerly; it holds no state of its own, because everything lives in MMKV.
     */
    private static final UserInfoUtils INSTANCE = new UserInfoUtils();

    public static UserInfoUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Null when no user is signed in.
     */
    public UserInfoEntity getUserInfoEntity() {
        // Only the presence of user_info decides whether a user counts as signed in. The token is
        // read separately and can be null if only that key is missing.
        String user = MmkvUtils.mmkv.decodeString("user_info");
        try {
            return user == null ? null : new UserInfoEntity(MmkvUtils.mmkv.decodeString("user_token"), new UserInfo(new JSONObject(user)));
        } catch (JSONException e) {
            // Stored JSON that cannot be parsed is treated the same as no user.
            return null;
        }
    }

    /**
     * Writes the token first and then the profile as a JSON string, which getUserInfoEntity parses
     * back.
     */
    public void saveUserInfoEntity(UserInfoEntity entity) {
        MmkvUtils.mmkv.encode("user_token", entity.getToken());
        MmkvUtils.mmkv.encode("user_info", entity.getUserInfo().toJson().toString());
    }

    /**
     * Removing user_info is what makes isLogin return false afterwards.
     */
    public void clearUserInfo() {
        MmkvUtils.mmkv.removeValueForKey("user_token");
        MmkvUtils.mmkv.removeValueForKey("user_info");
    }

    public boolean isLogin() {
        return getUserInfoEntity() != null;
    }

    public boolean isVip() {
        // isLogin runs first, so the second read is only reached when a user is stored. Each call
        // parses the store again.
        return isLogin() && getUserInfoEntity().getUserInfo().isVip();
    }

    public boolean isForeverVip() {
        return isLogin() && getUserInfoEntity().getUserInfo().isForeverVip();
    }
}
