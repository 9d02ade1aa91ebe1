package com.zaltabex.libbasecoreui.utils;

public class PrivacyConstantsUtils {

    /**
     * The app's protocol pages, each a page in the assets.
     */
    public enum ProtocolType {
        USER_PROTOCOL("用户协议", "user_protocol.html"),
        BUY_PROTOCOL("会员服务协议", "buy_protocol.html"),
        PRIVACY_PROTOCOL("隐私政策", "privacy_protocol.html");

        public final String title;
        public final String page;

        ProtocolType(String title, String page) {
            this.title = title;
            this.page = page;
        }
    }
}
