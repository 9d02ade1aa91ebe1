package com.zaltabex.libbasecoreui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zaltabex.backend.BackendServer;
import com.zaltabex.lib_data.entity.user.UserInfo;
import com.zaltabex.lib_data.entity.user.UserInfoEntity;
import com.zaltabex.libbasecoreui.user.UserInfoUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Set;
import java.util.function.BooleanSupplier;

/**
 * Base of the app's Robolectric tests: the backend stand-in runs for each test class, and the shared
 * steps.
 */
public abstract class AppTest {
    protected static BackendServer backend;

    /**
     * Starts the backend stand-in on a free port and points the app at it.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.start();
        System.setProperty("server.url", backend.getUrl());
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /**
     * ARouter keeps its state in statics; each test drops it so the next starts clean.
     */
    @After
    public void resetRouter() {
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    /**
     * Lets the main looper run, its clock moving with real time, until the condition holds, while
     * background threads work.
     */
    public static boolean idleUntil(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
        return false;
    }

    /**
     * Waits, without running the main looper, for the plain threads started since the snapshot (the
     * screens' workers) to end, so that what they post to it is queued.
     */
    public static void joinWorkers(Set<Thread> before) throws InterruptedException {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(thread) && thread.getName().startsWith("Thread-")) {
                thread.join(60000);
            }
        }
    }

    /**
     * Starts the activity that the last navigation (or the given intent) asked for, as the system would.
     */
    public static <T extends Activity> T startNext() throws ClassNotFoundException {
        return AppTest.<T>setupNext().get();
    }

    public static <T extends Activity> T startNext(Intent intent) throws ClassNotFoundException {
        return AppTest.<T>setup(intent).get();
    }

    /**
     * The same, as a controller that can take the screen on through its lifecycle.
     */
    public static <T extends Activity> ActivityController<T> setupNext() throws ClassNotFoundException {
        return setup(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> ActivityController<T> setup(Intent intent) throws ClassNotFoundException {
        return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup();
    }

    /**
     * The text of the latest toast; utilcode's toast shows it in a view of its own, Toast.makeText's has none.
     */
    public static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null || toast.getView() == null ? ShadowToast.getTextOfLatestToast() : findText(toast.getView());
    }

    private static String findText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = findText(((ViewGroup) view).getChildAt(i));
            if (text != null) {
                return text;
            }
        }
        return null;
    }

    /**
     * Signs in a user on the device, as login saves it.
     */
    public static void saveUser(String name, boolean vip) throws Exception {
        UserInfoUtils.getInstance().saveUserInfoEntity(new UserInfoEntity("token",
                new UserInfo(new JSONObject().put("user_name", name).put("is_vip", vip ? 1 : 0))));
    }

}
