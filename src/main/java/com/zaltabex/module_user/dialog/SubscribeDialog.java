/*
 * Alert dialog with a fixed title and notice text about the auto-renewing plans, and one button
 * that closes it.
 */
package com.zaltabex.module_user.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The subscription notice of the auto-renewing plans.
 */
public class SubscribeDialog extends AlertDialog {

    public SubscribeDialog(Context context) {
        super(context);
        setTitle("订阅须知");
        setMessage("1. 连续包月会员到期前一天自动续费，续费价格以页面所示为准。\n"
                + "2. 可随时在支付宝的自动扣款设置中取消，取消后当期会员仍可使用到期满。");
        // The only button just dismisses the dialog.
        setButton(BUTTON_POSITIVE, "关闭", (dialog, which) -> dismiss());
    }
}
