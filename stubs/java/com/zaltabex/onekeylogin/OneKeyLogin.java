// Stand-in for the carrier one-key sign-in SDK (a sign-in service, not rebuilt): it is never available here.
package com.zaltabex.onekeylogin;

import android.content.Context;

public class OneKeyLogin {

    public interface Callback {
        void onFailed(String message);
    }

    public static void login(Context context, Callback callback) {
        callback.onFailed("本机号码一键登录暂不可用，请使用手机号和密码登录");
    }
}
