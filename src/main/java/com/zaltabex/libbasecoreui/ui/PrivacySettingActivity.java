/*
 * Lists a fixed set of runtime permissions, one text row each, with a granted or not-granted
 * label. The rows are rebuilt on every resume, so the labels match the current state. Any row
 * opens the system details page of this app.
 */
package com.zaltabex.libbasecoreui.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.zaltabex.libbasecoreui.R;

/**
 * The app's runtime permissions and whether each is granted; a tap opens the system's settings of
 * the app, where they are changed.
 */
public class PrivacySettingActivity extends AppCompatActivity {
    /**
     * Each entry is {label, permission}, and the array order is the order of the rows.
     */
    private static final String[][] PERMISSIONS = {
            {"存储", Manifest.permission.WRITE_EXTERNAL_STORAGE},
            {"麦克风", Manifest.permission.RECORD_AUDIO},
            {"相机", Manifest.permission.CAMERA},
            {"电话", Manifest.permission.READ_PHONE_STATE}};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_setting);
    }

    /**
     * The rows are built here rather than in onCreate, so returning from the system settings page
     * shows any permission the user just changed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        LinearLayout list = findViewById(R.id.permissionList);
        // Clearing first keeps each resume from adding a second set of rows.
        list.removeAllViews();
        for (String[] permission : PERMISSIONS) {
            TextView row = new TextView(this);
            // Padding is in px and text size in sp; the rows are built in code, with no layout
            // file.
            row.setPadding(48, 40, 48, 40);
            row.setTextSize(16);
            boolean granted = ContextCompat.checkSelfPermission(this, permission[1]) == PackageManager.PERMISSION_GRANTED;
            row.setText(permission[0] + "：" + (granted ? "已开启" : "未开启"));
            // Every row opens the same app details page, whatever its permission, because
            // permissions are changed there.
            row.setOnClickListener(v -> startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", getPackageName(), null))));
            list.addView(row);
        }
    }
}
