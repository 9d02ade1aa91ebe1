package com.zaltabex.libbasecoreui.baseswitch;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.zaltabex.libbasecoreui.dialog.CommonTipsDialog;
import com.zaltabex.libbasecoreui.user.UserInfoUtils;

public class PublicFunction {

    /**
     * The usage gate of the paid features at the given position: open when the pay switch is off or
     * the user is a member. Otherwise, with showTips, it offers membership on the current screen.
     */
    public static boolean checkCanUsedByPosition(int position, boolean showTips) {
        if (!SwitchKeyUtils.getPayStatus() || UserInfoUtils.getInstance().isVip()) {
            return true;
        }
        Activity activity = ActivityUtils.getTopActivity();
        if (showTips && activity != null) {
            CommonTipsDialog dialog = new CommonTipsDialog(activity, "开通会员后才可以使用该功能哦", "取消", "开通会员");
            dialog.setConfirmListener(v -> routeToLogin(true));
            dialog.show();
        }
        return false;
    }

    /**
     * To login when logged out; else, with toVip, to the membership screen.
     */
    public static void routeToLogin(boolean toVip) {
        if (!UserInfoUtils.getInstance().isLogin()) {
            ARouter.getInstance().build("/usermodule/route/USER_LOGIN").navigation();
        } else if (toVip) {
            ARouter.getInstance().build("/usermodule/route/USER_OPEN_VIP_ACTIVITY").navigation();
        }
    }
}
