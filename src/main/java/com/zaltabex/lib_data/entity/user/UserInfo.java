/*
 * Reads fields from the backend JSON on demand. Each member flag is true only when its field
 * equals 1, so a missing or different value means false.
 */
package com.zaltabex.lib_data.entity.user;

import org.json.JSONObject;

/**
 * The user as the backend describes it.
 */
public class UserInfo {
    private final JSONObject json;

    public UserInfo(JSONObject json) {
        this.json = json;
    }

    public String getUser_name() {
        return json.optString("user_name");
    }

    public boolean isVip() {
        return json.optInt("is_vip") == 1;
    }

    public boolean isForeverVip() {
        return json.optInt("is_forever_vip") == 1;
    }

    /**
     * Returns the wrapped object itself, so any change made to it shows in this UserInfo.
     */
    public JSONObject toJson() {
        return json;
    }
}
