package com.zaltabex.libbasecoreui.baseswitch;

import com.zaltabex.libbasecoreui.net.ApiClient;
import com.zaltabex.libbasecoreui.utils.MmkvUtils;

import org.json.JSONObject;

import java.util.Iterator;

/**
 * The switches that the backend sets, saved on the device at app start. Before the first fetch the
 * pay switch is on and the others take their first value.
 */
public class SwitchKeyUtils {

    /**
     * Fetches the switch config and saves each value; without an answer the saved values stay.
     */
    public static void fetchConfig() {
        JSONObject answer = ApiClient.post("app/config");
        JSONObject config = answer.optJSONObject("data");
        if (answer.optInt("code") != 0 || config == null) {
            return;
        }
        for (Iterator<String> keys = config.keys(); keys.hasNext(); ) {
            String key = keys.next();
            MmkvUtils.mmkv.encode(key, config.optInt(key));
        }
    }

    public static boolean getAdStatus() {
        return MmkvUtils.mmkv.decodeInt("ad_status", 1) == 1;
    }

    public static boolean getPayStatus() {
        return MmkvUtils.mmkv.decodeInt("pay_status", 1) == 1;
    }

    /**
     * 1: the feedback screen with text only; 2: the one with a contact field.
     */
    public static int getFeedbackType() {
        return MmkvUtils.mmkv.decodeInt("feedback_type", 1);
    }

    /**
     * 1: WeChat and Alipay; 2: WeChat only; 3: Alipay only.
     */
    public static int getPayChannelType() {
        return MmkvUtils.mmkv.decodeInt("pay_channel_type", 1);
    }

    public static int getWechatPayType() {
        return MmkvUtils.mmkv.decodeInt("wechat_pay_type", 1);
    }
}
