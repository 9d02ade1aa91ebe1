/*
 * Shows the installed version name, read at runtime, in the about screen's layout.
 */
package com.zaltabex.libbasecoreui.ui;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.AppUtils;
import com.zaltabex.libbasecoreui.R;

/**
 * The app's name and version.
 */
public class AboutUsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById, or tvAboutVersion would not be found.
        setContentView(R.layout.activity_about_us);
        ((TextView) findViewById(R.id.tvAboutVersion)).setText("版本 " + AppUtils.getAppVersionName());
    }
}
