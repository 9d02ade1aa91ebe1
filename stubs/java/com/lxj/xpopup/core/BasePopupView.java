// Stand-in for XPopup's BasePopupView: a popup over a plain Android dialog.
package com.lxj.xpopup.core;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

public class BasePopupView {
    protected final AlertDialog dialog;

    /**
     * XPopup's own constructor takes a Context, not a builder.
     */
    public BasePopupView(AlertDialog.Builder builder) {
        dialog = builder.create();
    }

    public BasePopupView show() {
        dialog.show();
        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void delayDismiss(long delay) {
        new Handler(Looper.getMainLooper()).postDelayed(this::dismiss, delay);
    }
}
