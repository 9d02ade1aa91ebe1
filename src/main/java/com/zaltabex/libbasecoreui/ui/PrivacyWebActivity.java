/*
 * Full-screen WebView that loads one bundled HTML page from the assets, chosen by a ProtocolType
 * passed in the intent. The title comes from the same enum constant.
 */
package com.zaltabex.libbasecoreui.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.zaltabex.libbasecoreui.utils.PrivacyConstantsUtils.ProtocolType;

/**
 * Shows one of the app's protocol pages.
 */
public class PrivacyWebActivity extends AppCompatActivity {
    /**
     * Intent extra key under which start() stores the ProtocolType.
     */
    private static final String TYPE = "type";

    /**
     * The enum is put as a Serializable extra. Opening the screen any other way leaves type null,
     * and onCreate then fails on type.title.
     */
    public static void start(Context context, ProtocolType type) {
        context.startActivity(new Intent(context, PrivacyWebActivity.class).putExtra(TYPE, type));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ProtocolType type = (ProtocolType) getIntent().getSerializableExtra(TYPE);
        setTitle(type.title);
        WebView webView = new WebView(this);
        setContentView(webView);
        // Maps the enum's page name to the app's assets folder, e.g. USER_PROTOCOL loads
        // user_protocol.html.
        webView.loadUrl("file:///android_asset/" + type.page);
    }
}
