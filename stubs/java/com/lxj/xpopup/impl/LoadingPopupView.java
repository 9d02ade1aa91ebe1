// Stand-in for XPopup's LoadingPopupView: a dialog that shows a message while work runs.
package com.lxj.xpopup.impl;

import android.app.AlertDialog;

import com.lxj.xpopup.core.BasePopupView;

public class LoadingPopupView extends BasePopupView {

    public LoadingPopupView(AlertDialog.Builder builder) {
        super(builder);
    }

    public LoadingPopupView setTitle(String title) {
        dialog.setMessage(title);
        return this;
    }
}
