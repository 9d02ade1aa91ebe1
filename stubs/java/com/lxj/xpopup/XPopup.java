// Stand-in for the XPopup library (not served by a registry): the popups the app opens, on plain Android dialogs.
package com.lxj.xpopup;

import android.app.AlertDialog;
import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class XPopup {

    public static class Builder {
        private final Context context;
        private boolean dismissOnTouchOutside = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder dismissOnTouchOutside(boolean dismissOnTouchOutside) {
            this.dismissOnTouchOutside = dismissOnTouchOutside;
            return this;
        }

        public LoadingPopupView asLoading(String title) {
            return new LoadingPopupView(dialog().setMessage(title));
        }

        public BasePopupView asConfirm(String title, String content, OnConfirmListener listener) {
            return new BasePopupView(dialog().setTitle(title).setMessage(content)
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", (d, which) -> listener.onConfirm()));
        }

        /**
         * iconIds is ignored here, unlike XPopup, which shows an icon beside each item.
         */
        public BasePopupView asBottomList(String title, String[] data, int[] iconIds, int checkedPosition, OnSelectListener listener) {
            return new BasePopupView(dialog().setTitle(title)
                    .setSingleChoiceItems(data, checkedPosition, (d, which) -> {
                        d.dismiss();
                        listener.onSelect(which, data[which]);
                    }));
        }

        private AlertDialog.Builder dialog() {
            // setCancelable also controls the back key, unlike XPopup, where tapping outside and
            // back are set apart.
            return new AlertDialog.Builder(context).setCancelable(dismissOnTouchOutside);
        }
    }
}
