/*
 * Base of the app's activities. On creation it injects ARouter route extras. It offers an update
 * check that compares the backend's version code with the installed one on a background thread and
 * then prompts on the UI thread. It also wraps a reusable loading popup and short toasts.
 * UserViewModel shows and hides that popup around each backend call and reports failures through
 * showToast.
 */
package com.zaltabex.libbasecoreui.mvp;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.zaltabex.libbasecoreui.dialog.CommonTipsDialog;
import com.zaltabex.libbasecoreui.net.ApiClient;

import org.json.JSONObject;

/**
 * Base of the app's screens. The route extras are injected before the subclass's onCreate body runs.
 */
public abstract class BaseActivity extends AppCompatActivity {
    private LoadingPopupView loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
    }

    /**
     * Asks the backend for the latest version; only a newer one than installed is offered for download.
     */
    protected void checkAppUpdate() {
        // ApiClient.post blocks, so the request runs on a new thread, and the dialog work is
        // posted back to the UI thread below.
        new Thread(() -> {
            JSONObject version = ApiClient.post("app/version").optJSONObject("data");
            // A failed request comes back as code -1 with no data, so version is null and nothing
            // shows. Example: with 12 installed, a server value of 12 gives no prompt and 13 gives
            // one.
            if (version == null || version.optInt("version_code") <= AppUtils.getAppVersionCode()) {
                return;
            }
            runOnUiThread(() -> {
                CommonTipsDialog dialog = new CommonTipsDialog(this, "发现新版本" + version.optString("version_name")
                        + "，是否下载更新？", "以后再说", "立即下载");
                // Confirming hands download_url to whatever app handles ACTION_VIEW for that URI.
                dialog.setConfirmListener(v -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(version.optString("download_url")))));
                dialog.show();
            });
        }).start();
    }

    public void showLoadingDialog() {
        // The popup is built on first use and then reused. Because it cannot be dismissed by a tap
        // outside, it stays until hideLoadingDialog runs.
        if (loadingView == null) {
            loadingView = new XPopup.Builder(this).dismissOnTouchOutside(false).asLoading("加载中");
        }
        loadingView.show();
    }

    public void hideLoadingDialog() {
        // Before the first show the popup does not exist, so hiding is then a no-op.
        if (loadingView != null) {
            loadingView.dismiss();
        }
    }

    public void showToast(String message) {
        ToastUtils.showShort(message);
    }
}
