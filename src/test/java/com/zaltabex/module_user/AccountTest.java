/*
 * Exercises registration, sign-in, profile changes and the token refresh of the user module
 * through its screens, against the backend inherited from AppTest. An Events subscriber on the
 * default EventBus records every EventEntity code, so tests can check which account events fired
 * and in what order. register creates an account directly through ApiClient, so the login tests
 * start from a known user. open navigates by ARouter path and builds the screen that the route
 * started.
 */
package com.zaltabex.module_user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zaltabex.lib_data.constants.EventBusConstants;
import com.zaltabex.lib_data.entity.eventbus.EventEntity;
import com.zaltabex.lib_data.entity.user.UserInfo;
import com.zaltabex.lib_data.entity.user.UserInfoEntity;
import com.zaltabex.lib_provider.ProviderManager;
import com.zaltabex.libbasecoreui.AppTest;
import com.zaltabex.libbasecoreui.net.ApiClient;
import com.zaltabex.libbasecoreui.user.UserInfoUtils;
import com.zaltabex.module_user.activity.login.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppTest {
    /**
     * JUnit makes a new test instance per test, so each test starts with an empty codes list.
     */
    private final Events events = new Events();

    /**
     * Records the codes of the events posted.
     */
    public static class Events {
        /**
         * A copy-on-write list, so a post from another thread and the test's reads of the list
         * never clash.
         */
        public final List<Integer> codes = new CopyOnWriteArrayList<>();

        @Subscribe
        public void on(EventEntity event) {
            codes.add(event.getCode());
        }
    }

    @Before
    public void setUp() {
        // Registered before each test and unregistered after it, because the default bus is shared
        // across tests and a leftover subscriber would still record later posts.
        EventBus.getDefault().register(events);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(events);
    }

    /**
     * The caller's T fixes the type the built screen is cast to; the route must start an activity
     * of that type.
     */
    static <T extends Activity> T open(String path) throws Exception {
        ARouter.getInstance().build(path).navigation();
        return startNext();
    }

    /**
     * Fills the password form that the one-key sign-in falls back to (or, with register, the
     * register form) and sends it.
     */
    private LoginActivity signIn(boolean register, boolean tick, String phone, String password) throws Exception {
        LoginActivity login = open("/usermodule/route/USER_LOGIN");
        // The agreement box is ticked before either button is tapped. Both paths must leave the
        // password form visible, which the next assertion checks.
        login.findViewById(R.id.checkView).performClick();
        login.findViewById(register ? R.id.tvRegister : R.id.btnOneKeyLogin).performClick();
        assertEquals(View.VISIBLE, login.findViewById(R.id.passwordLoginContainer).getVisibility());
        // Clicking again unticks the box after the form is open, so only the final submit sees the
        // agreement unticked.
        if (!tick) {
            login.findViewById(R.id.checkView).performClick();
        }
        ((EditText) login.findViewById(R.id.etInputPhone)).setText(phone);
        ((EditText) login.findViewById(R.id.etInputPassword)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
        // A successful submit finishes the screen within 3000 ms. A failed one leaves it open, and
        // callers tell the two apart with isFinishing.
        idleUntil(login::isFinishing, 3000);
        return login;
    }

    static void register(String phone) {
        // Uses the same password secret1 that the tests send, so a later sign-in with it succeeds.
        ApiClient.post("user/register", new JSONObject(Map.of("phone", phone, "password", "secret1")));
    }

    @Test
    public void registerSignsTheNewUserIn() throws Exception {
        assertTrue(signIn(true, true, "13800005678", "secret1").isFinishing());
        assertEquals("用户5678", UserInfoUtils.getInstance().getUserInfoEntity().getUserInfo().getUser_name());
        assertEquals(List.of(EventBusConstants.REGISTER_SUCCESS), events.codes);
        assertFalse(signIn(true, true, "13800005678", "secret1").isFinishing());
        assertEquals("该手机号已注册，请直接登录", latestToast());
    }

    @Test
    public void loginChecksThePassword() throws Exception {
        register("13900000001");
        assertFalse(signIn(false, true, "13900000001", "wrong1").isFinishing());
        assertEquals("密码错误", latestToast());
        assertFalse(UserInfoUtils.getInstance().isLogin());
        assertTrue(signIn(false, true, "13900000001", "secret1").isFinishing());
        assertTrue(UserInfoUtils.getInstance().isLogin());
        assertEquals(List.of(EventBusConstants.LOGIN_SUCCESS), events.codes);
    }

    @Test
    public void loginNeedsTheAgreementTicked() throws Exception {
        register("13900000002");
        assertFalse(signIn(false, false, "13900000002", "secret1").isFinishing());
        assertEquals("请先阅读并同意用户协议和隐私政策", latestToast());
        assertFalse(UserInfoUtils.getInstance().isLogin());
    }

    @Test
    public void renameLogoutAndDeleteOnTheUserScreen() throws Exception {
        register("13900000003");
        signIn(false, true, "13900000003", "secret1");
        Activity info = open("/usermodule/route/USER_INFO_ACTIVITY");
        ((EditText) info.findViewById(R.id.etInfoName)).setText("小明");
        info.findViewById(R.id.btnRename).performClick();
        assertTrue(idleUntil(() -> "小明".contentEquals(((TextView) info.findViewById(R.id.tvInfoName)).getText()), 3000));
        info.findViewById(R.id.btnLogout).performClick();
        assertFalse(UserInfoUtils.getInstance().isLogin());

        signIn(false, true, "13900000003", "secret1");
        Activity again = open("/usermodule/route/USER_INFO_ACTIVITY");
        again.findViewById(R.id.btnDeleteUser).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvTipsConfirm).performClick();
        assertTrue(idleUntil(again::isFinishing, 3000));
        assertEquals(List.of(EventBusConstants.LOGIN_SUCCESS, EventBusConstants.UPDATE_USER_INFO, EventBusConstants.LOGIN_OUT,
                EventBusConstants.LOGIN_SUCCESS, EventBusConstants.DELETE_USER), events.codes);
        assertFalse(signIn(false, true, "13900000003", "secret1").isFinishing());
        assertEquals("该手机号未注册", latestToast());
    }

    @Test
    public void theTokenRefreshKeepsAKnownUserAndDropsAnUnknownToken() throws Exception {
        register("13900000004");
        signIn(false, true, "13900000004", "secret1");
        String token = UserInfoUtils.getInstance().getUserInfoEntity().getToken();
        // Keeps the real token but stores a different name locally, so the refresh has a name to
        // restore from the backend: 0004 from the phone number.
        UserInfoUtils.getInstance().saveUserInfoEntity(new UserInfoEntity(token, new UserInfo(new JSONObject().put("user_name", "旧名字"))));
        ProviderManager.getInstance().getUserModuleProvider().updateUserInfoByToken();
        assertTrue(idleUntil(() -> events.codes.contains(EventBusConstants.UPDATE_USER_INFO), 3000));
        assertEquals("用户0004", UserInfoUtils.getInstance().getUserInfoEntity().getUserInfo().getUser_name());

        // Stores a user whose token the backend does not know, so this refresh posts LOGIN_OUT and
        // clears the stored user.
        saveUser("旧名字", false);
        ProviderManager.getInstance().getUserModuleProvider().updateUserInfoByToken();
        assertTrue(idleUntil(() -> events.codes.contains(EventBusConstants.LOGIN_OUT), 3000));
        assertFalse(UserInfoUtils.getInstance().isLogin());
    }
}
