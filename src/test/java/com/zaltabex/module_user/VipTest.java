/*
 * Drives the membership purchase screen under Robolectric against the backend that AppTest holds.
 * Each test registers a fresh user through ApiClient and stores the returned token and user. It
 * then opens the screen by its route and waits for the plan list to fill. Payment is started by
 * clicking ivKt. Whether a package named for Alipay is installed in the shadow package manager,
 * and the backend's billingAnswersPaid flag, decide which toast, dialog and membership state
 * follow. The backend flag and pay_channel_type config are shared across tests, so tearDown puts
 * them back after each one.
 */
package com.zaltabex.module_user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.pm.PackageInfo;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltabex.lib_data.entity.user.UserInfo;
import com.zaltabex.lib_data.entity.user.UserInfoEntity;
import com.zaltabex.libbasecoreui.AppTest;
import com.zaltabex.libbasecoreui.baseswitch.PublicFunction;
import com.zaltabex.libbasecoreui.baseswitch.SwitchKeyUtils;
import com.zaltabex.libbasecoreui.net.ApiClient;
import com.zaltabex.libbasecoreui.user.UserInfoUtils;
import com.zaltabex.module_user.activity.vip.OpenVipActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class VipTest extends AppTest {
    /**
     * Appended to the phone number so that each registration in this JVM uses a new number, for
     * example "1370000000" + 0 gives "13700000000". From 10 upward the number grows a digit.
     */
    private static int users;

    @After
    public void tearDown() throws Exception {
        // Tests that set this flag or change the channel type would otherwise leak that state into
        // the next test. Channel type 1 is the value the other tests start from.
        backend.billingAnswersPaid = false;
        backend.config.put("pay_channel_type", 1);
    }

    /**
     * The membership screen of a new user, its plans loaded.
     */
    private OpenVipActivity open() throws Exception {
        // The register response carries the token and the user under "data". These are saved so
        // the screen sees a logged-in user; a logged-out user gets a toast and the screen
        // finishes, as the channel type test checks.
        JSONObject data = ApiClient.post("user/register", new JSONObject(Map.of("phone", "1370000000" + users++, "password", "secret1")))
                .getJSONObject("data");
        UserInfoUtils.getInstance().saveUserInfoEntity(new UserInfoEntity(data.getString("token"), new UserInfo(data.getJSONObject("user"))));
        // Uses AccountTest's route opener, which hands back the started activity.
        OpenVipActivity vip = AccountTest.open("/usermodule/route/USER_OPEN_VIP_ACTIVITY");
        RecyclerView plans = vip.findViewById(R.id.vipRecyclerView);
        // Plans arrive asynchronously. The assertion fails if no row has been laid out within 3000
        // ms.
        assertTrue(idleUntil(() -> plans.getChildCount() > 0, 3000));
        return vip;
    }

    private void installAlipay() {
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        // Once the shadow package manager reports this package, pay no longer stops at the
        // install-the-client toast.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(alipay);
    }

    private void pay(OpenVipActivity vip) {
        // The condition never holds, so this only lets 600 ms pass before the pay control is
        // clicked.
        idleUntil(() -> false, 600);
        vip.findViewById(R.id.ivKt).performClick();
    }

    @Test
    public void thePlansListWithTheFirstChosenAndTheAutoRenewNotice() throws Exception {
        OpenVipActivity vip = open();
        RecyclerView plans = vip.findViewById(R.id.vipRecyclerView);
        // With no choice made, four plans are listed and the first is chosen, so 18 is shown and
        // the renewal notice stays invisible.
        assertEquals(4, plans.getAdapter().getItemCount());
        assertEquals("18", ((TextView) vip.findViewById(R.id.tvPayMoney)).getText().toString());
        assertEquals(View.INVISIBLE, vip.findViewById(R.id.tvSubscribe).getVisibility());

        // Choosing the second plan shows 12 and the renewal notice with a renewal price of 15. It
        // also hides the WeChat row, even though channel type 1 is in force.
        plans.getChildAt(1).performClick();
        TextView notice = vip.findViewById(R.id.tvSubscribe);
        assertEquals("12", ((TextView) vip.findViewById(R.id.tvPayMoney)).getText().toString());
        assertEquals("到期自动续费：¥15  可随时取消 《订阅须知》", notice.getText().toString());
        assertEquals(View.INVISIBLE, vip.findViewById(R.id.btnWechatPay).getVisibility());
        ((Spanned) notice.getText()).getSpans(0, notice.length(), ClickableSpan.class)[0].onClick(notice);
        assertTrue(((AlertDialog) ShadowDialog.getLatestDialog()).isShowing());
    }

    @Test
    public void thePayChannelTypeChoosesThePayRows() throws Exception {
        backend.config.put("pay_channel_type", 2);
        // The config change only reaches the switch after fetchConfig, and it must land before the
        // screen opens. Type 2 leaves only WeChat, type 3 only Alipay.
        SwitchKeyUtils.fetchConfig();
        OpenVipActivity vip = open();
        assertEquals(View.GONE, vip.findViewById(R.id.btnAliPay).getVisibility());
        assertEquals(View.VISIBLE, vip.findViewById(R.id.btnWechatPay).getVisibility());
        backend.config.put("pay_channel_type", 3);
        SwitchKeyUtils.fetchConfig();
        vip = open();
        assertEquals(View.VISIBLE, vip.findViewById(R.id.btnAliPay).getVisibility());
        assertEquals(View.GONE, vip.findViewById(R.id.btnWechatPay).getVisibility());

        // With the stored user cleared, opening the same route gives a toast and a finishing
        // activity.
        UserInfoUtils.getInstance().clearUserInfo();
        OpenVipActivity loggedOut = AccountTest.open("/usermodule/route/USER_OPEN_VIP_ACTIVITY");
        assertEquals("未登录", latestToast());
        assertTrue(loggedOut.isFinishing());
    }

    @Test
    public void theBillingStandInLeavesThePaymentUnpaid() throws Exception {
        OpenVipActivity vip = open();
        pay(vip);
        // The first attempt, with no Alipay installed, only toasts. After the install, the backend
        // leaves the order unpaid: a toast, no showing dialog, no membership, and the screen stays
        // open.
        assertEquals("请先安装支付宝客户端！", latestToast());
        installAlipay();
        pay(vip);
        assertTrue(idleUntil(() -> "支付未完成".equals(latestToast()), 3000));
        // Lets 200 ms more pass before checking that the latest dialog is no longer showing.
        idleUntil(() -> false, 200);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(UserInfoUtils.getInstance().isVip());
        assertFalse(vip.isFinishing());
    }

    @Test
    public void aPaidPaymentMakesAMemberWhomTheGateLetsIn() throws Exception {
        installAlipay();
        OpenVipActivity vip = open();
        // Position 1 is refused while the user is not a member, which gives the later true check
        // its meaning.
        assertFalse(PublicFunction.checkCanUsedByPosition(1, false));
        backend.billingAnswersPaid = true;
        pay(vip);
        // A paid answer ends with the screen finishing within 5000 ms and the stored user becoming
        // a member.
        assertTrue(idleUntil(vip::isFinishing, 5000));
        assertTrue(UserInfoUtils.getInstance().isVip());
        assertTrue(PublicFunction.checkCanUsedByPosition(1, false));
    }

    @Test
    public void aForeverMemberIsToldSo() throws Exception {
        installAlipay();
        OpenVipActivity vip = open();
        String token = UserInfoUtils.getInstance().getUserInfoEntity().getToken();
        // Keeps the live token but swaps in a user marked both vip and forever vip. Pay then only
        // toasts, which shows the check happens on the stored user at click time.
        UserInfoUtils.getInstance().saveUserInfoEntity(new UserInfoEntity(token,
                new UserInfo(new JSONObject().put("user_name", "老会员").put("is_vip", 1).put("is_forever_vip", 1))));
        pay(vip);
        assertEquals("您已是永久会员，无须再开通！", latestToast());
    }
}
