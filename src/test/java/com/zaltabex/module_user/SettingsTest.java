/*
 * Checks the user settings screen, reached from the host home's settings icon, against the backend
 * config inherited from AppTest. The tests cover row navigation, the permission list, the feedback
 * screen chosen by feedback_type, cache clearing, and the header and VIP card. A test that changes
 * backend.config calls SwitchKeyUtils.fetchConfig so that the app reads the new values, and
 * tearDown puts feedback_type and pay_status back to 1 for the next test.
 */
package com.zaltabex.module_user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltabex.lib_data.constants.EventBusConstants;
import com.zaltabex.lib_data.entity.eventbus.EventEntity;
import com.zaltabex.libbasecoreui.AppTest;
import com.zaltabex.libbasecoreui.baseswitch.SwitchKeyUtils;
import com.zaltabex.libbasecoreui.user.UserInfoUtils;
import com.zaltabex.module_host.MainActivity;
import com.zaltabex.module_user.activity.setting.UserSettingActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AppTest {

    @After
    public void tearDown() throws Exception {
        backend.config.put("feedback_type", 1).put("pay_status", 1);
    }

    private UserSettingActivity open() throws Exception {
        // Builds a new home screen on each call and taps its settings icon, so every call returns
        // a freshly built settings screen.
        Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(com.zaltabex.module_host.R.id.ivSetting).performClick();
        return startNext();
    }

    /**
     * Taps the view and answers the screen that it opened.
     */
    private Intent tap(Activity activity, int id) {
        // Returns the started intent without building it, or null if the tap started nothing;
        // callers pass it to startNext when they need the screen itself.
        activity.findViewById(id).performClick();
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private String className(Intent intent) {
        // The greedy .*\. removes everything up to the last dot, so a.b.AboutUsActivity becomes
        // AboutUsActivity.
        return intent.getComponent().getClassName().replaceAll(".*\\.", "");
    }

    @Test
    public void eachRowOpensItsScreen() throws Exception {
        UserSettingActivity settings = open();
        assertEquals("PrivacySettingActivity", className(tap(settings, R.id.stYszc)));
        // This row shares its screen with other documents and picks the document through the type
        // extra; toString makes the check work whether the extra is an enum or a string.
        assertEquals("USER_PROTOCOL", tap(settings, R.id.stYhxy).getSerializableExtra("type").toString());
        assertEquals("AboutUsActivity", className(tap(settings, R.id.stAboutUs)));
        assertEquals("CustomerServiceActivity", className(tap(settings, R.id.stContactServer)));
        // With nobody signed in, both the login header and the VIP header lead to the login
        // screen.
        assertEquals("LoginActivity", className(tap(settings, R.id.ivDl)));
        assertEquals("LoginActivity", className(tap(settings, R.id.ivVip)));
    }

    @Test
    public void thePrivacySettingsShowEachPermissionAndOpenTheSystemSettings() throws Exception {
        // Only RECORD_AUDIO is granted, so the storage row reads off and the microphone row reads
        // on. Tapping a row opens the app's page in the system settings.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Activity privacy = startNext(tap(open(), R.id.stYszc));
        LinearLayout list = privacy.findViewById(R.id.permissionList);
        assertEquals("存储：未开启", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("麦克风：已开启", ((TextView) list.getChildAt(1)).getText().toString());
        list.getChildAt(0).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
    }

    @Test
    public void feedbackTypeChoosesTheScreenAndTheBackendStoresIt() throws Exception {
        // With feedback_type at 1, the one-field screen hides the contact field and refuses an
        // empty submit.
        Activity feedback = startNext(tap(open(), R.id.stUserFeedBack));
        assertEquals("OneFeedbackActivity", feedback.getClass().getSimpleName());
        assertEquals(View.GONE, feedback.findViewById(R.id.etFeedbackContact).getVisibility());
        feedback.findViewById(R.id.btnFeedbackSubmit).performClick();
        assertEquals("请输入反馈内容", latestToast());

        // Setting 2 and refetching makes a new settings screen open the two-field screen. A filled
        // submit closes it, and the text shows up in the backend's first feedback record.
        backend.config.put("feedback_type", 2);
        SwitchKeyUtils.fetchConfig();
        feedback = startNext(tap(open(), R.id.stUserFeedBack));
        assertEquals("TwoFeedbackActivity", feedback.getClass().getSimpleName());
        ((EditText) feedback.findViewById(R.id.etFeedbackContent)).setText("希望支持更多格式");
        ((EditText) feedback.findViewById(R.id.etFeedbackContact)).setText("13800000000");
        feedback.findViewById(R.id.btnFeedbackSubmit).performClick();
        assertTrue(idleUntil(feedback::isFinishing, 3000));
        assertEquals("感谢您的反馈", latestToast());
        assertEquals("希望支持更多格式", backend.feedback.get(0).optString("content"));
    }

    @Test
    public void clearCacheEmptiesTheCacheFolders() throws Exception {
        // Storage must be mounted, or getExternalCacheDir can return null and the file cannot be
        // made.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        UserSettingActivity settings = open();
        File made = new File(settings.getExternalCacheDir(), "gif_temp/1.gif");
        made.getParentFile().mkdirs();
        assertTrue(made.createNewFile());
        settings.findViewById(R.id.stClearCache).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvTipsConfirm).performClick();
        // Waits the full 1600 ms so the clearing and its toast both finish before the checks.
        idleUntil(() -> false, 1600);
        assertEquals("清理成功", latestToast());
        assertFalse(made.exists());
    }

    @Test
    public void theHeaderFollowsTheAccountAndTheVipCardThePaySwitch() throws Exception {
        UserSettingActivity settings = open();
        TextView name = settings.findViewById(R.id.tvUserName);
        assertEquals("登录/注册", name.getText().toString());
        saveUser("小红", false);
        EventBus.getDefault().post(new EventEntity(EventBusConstants.LOGIN_SUCCESS));
        idleUntil(() -> true, 0);
        assertEquals("小红", name.getText().toString());
        UserInfoUtils.getInstance().clearUserInfo();
        EventBus.getDefault().post(new EventEntity(EventBusConstants.LOGIN_OUT));
        idleUntil(() -> true, 0);
        assertEquals("登录/注册", name.getText().toString());

        assertEquals(View.VISIBLE, settings.findViewById(R.id.cardView).getVisibility());
        // With pay_status at 0 and the config refetched, a newly opened settings screen hides the
        // VIP card as INVISIBLE, which keeps its space in the layout.
        backend.config.put("pay_status", 0);
        SwitchKeyUtils.fetchConfig();
        assertEquals(View.INVISIBLE, open().findViewById(R.id.cardView).getVisibility());
    }
}
