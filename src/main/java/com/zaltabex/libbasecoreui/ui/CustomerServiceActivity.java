/*
 * Screen showing the customer service contact from a string resource, with a button that copies it
 * to the system clipboard. LoginActivity opens it for a forgotten password.
 */
package com.zaltabex.libbasecoreui.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.zaltabex.libbasecoreui.R;

/**
 * The customer service contact, from the app's settings, with a button that copies it.
 */
public class CustomerServiceActivity extends AppCompatActivity {

    /**
     * Lets any Context open this screen with a plain explicit intent and no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, CustomerServiceActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_service);
        // The copied text is the customer_service_contact string under the label "contact". The
        // toast then confirms the copy.
        findViewById(R.id.btnCopyContact).setOnClickListener(v -> {
            ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).setPrimaryClip(
                    ClipData.newPlainText("contact", getString(R.string.customer_service_contact)));
            ToastUtils.showShort("已复制");
        });
    }
}
