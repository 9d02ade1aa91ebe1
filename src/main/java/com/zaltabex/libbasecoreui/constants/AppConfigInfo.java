package com.zaltabex.libbasecoreui.constants;

public class AppConfigInfo {
    /**
     * The pay channels, as the backend names them.
     */
    public static final String PAY_CHANNEL_ZFB = "alipay";
    public static final String PAY_CHANNEL_WECHAT = "wechat";
    /**
     * WeChat's app id and secret; "xxxx" while the app has none.
     */
    public static final String WECHAT_APP_ID = "xxxx";
    public static final String WECHAT_APP_SECRET = "xxxx";
}
