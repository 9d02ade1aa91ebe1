/*
 * The texts and listeners are kept in fields and applied only in onCreate, which Dialog runs on
 * the first show. Listeners must therefore be set before show(), as PublicFunction does. The
 * two-argument constructor supplies default cancel and confirm labels.
 */
package com.zaltabex.libbasecoreui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zaltabex.libbasecoreui.R;

/**
 * A tip with a cancel and a confirm button. Either button closes the dialog, then runs its listener.
 */
public class CommonTipsDialog extends Dialog {
    private final String content;
    private final String cancelText;
    private final String confirmText;
    /**
     * Either listener may stay null, and that button then only closes the dialog.
     */
    private View.OnClickListener cancelListener;
    private View.OnClickListener confirmListener;

    public CommonTipsDialog(Context context, String content) {
        this(context, content, "取消", "确定");
    }

    public CommonTipsDialog(Context context, String content, String cancelText, String confirmText) {
        super(context);
        this.content = content;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
    }

    public void setCancelListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setConfirmListener(View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common_tips);
        ((TextView) findViewById(R.id.tvTipsContent)).setText(content);
        bind(R.id.tvTipsCancel, cancelText, cancelListener);
        bind(R.id.tvTipsConfirm, confirmText, confirmListener);
    }

    /**
     * The listener is captured when the button is bound. A setter call after the dialog has been
     * created therefore does not reach the button.
     */
    private void bind(int id, String text, View.OnClickListener listener) {
        TextView button = findViewById(id);
        button.setText(text);
        button.setOnClickListener(v -> {
            // dismiss runs before the listener, so a listener that opens another screen starts
            // with this dialog already closing.
            dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        });
    }
}
