/*
 * Runs the app as a scripted session inside one Robolectric test, driven only by system
 * properties. start builds the first intent and keeps a stack of live screens. After each click,
 * finished screens are popped off the top. Each newly started intent is then answered as a
 * permission prompt, printed, or built by start(Intent) and pushed. find and printTexts walk the
 * view tree depth-first and skip any view that is not VISIBLE, together with its subtree. The
 * picked clips are stored in SelectMediaDataUtils before the first screen starts, so any screen
 * that reads them sees them.
 */
package com.zaltabex.module_host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import com.lansosdk.videoeditor.MediaInfo;
import com.zaltabex.lib_pictureselect.entity.SelectMediaEntity;
import com.zaltabex.libbasecoreui.AppTest;
import com.zaltabex.libbasecoreui.utils.SelectMediaDataUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;

/**
 * The app's start: starts the backend stand-in and the Application, then the launcher activity, or with -Droute=<path> and
 * -Dextra.<key>=<value> (a comma list is a string list) that screen through ARouter; -Dclips=<videos>
 * stands for the videos a user picked for the editor; -Dinput.<view id>=<text> types into that field of
 * each screen that has it.
 * -Dclick=<text>,... taps the shown views with those texts (or @<view id>) in turn, waiting -Dwait ms
 * after each and printing the newest toast; a permission request is allowed, or denied with
 * -Dpermissions=deny, and an intent that names no screen of the app is printed, not started.
 * Then it writes the screen to target/screens/ and prints the texts shown and the latest toast.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String route = System.getProperty("route", "");
        List<SelectMediaEntity> clips = new ArrayList<>();
        // Only paths for which prepare() returns true are kept. A missing clips property splits
        // into a single empty string, which goes through the same check.
        for (String clip : System.getProperty("clips", "").split(",")) {
            MediaInfo info = new MediaInfo(clip);
            if (info.prepare()) {
                // vDuration is multiplied by 1000 and truncated to a long, so 4.25 becomes 4250.
                // The clip path fills both of the first two arguments.
                clips.add(new SelectMediaEntity(clip, clip, (long) (info.vDuration * 1000), info.vWidth, info.vHeight));
            }
        }
        SelectMediaDataUtils.getInstance().setClipMediaList(clips);
        Intent intent;
        if (route.isEmpty()) {
            // The package manager's launcher intent is null when no activity is declared as
            // launcher; the check below reports that case.
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        } else {
            // Each extra.<key> property becomes an extra named <key>, because substring(6) drops
            // the six-character prefix. extra.pathList=a,b gives the string list [a, b], while a
            // value without a comma stays a plain String.
            Postcard postcard = ARouter.getInstance().build(route);
            for (String key : System.getProperties().stringPropertyNames()) {
                if (key.startsWith("extra.")) {
                    String value = System.getProperty(key);
                    if (value.contains(",")) {
                        postcard.withStringArrayList(key.substring(6), new ArrayList<>(Arrays.asList(value.split(","))));
                    } else {
                        postcard.withString(key.substring(6), value);
                    }
                }
            }
            // navigation() without a context starts through the application, where Robolectric
            // only records the intent. It is read back here and built below; it stays null if the
            // route started nothing.
            postcard.navigation();
            intent = shadowOf(app).getNextStartedActivity();
        }
        if (intent == null) {
            throw new IllegalStateException("nothing answers " + (route.isEmpty() ? "the launcher" : route));
        }
        // The top of the stack is the screen that clicks go to.
        Deque<Activity> screens = new ArrayDeque<>();
        screens.push(start(intent));
        // The toast count before the clicks, so that only toasts a click adds are printed.
        int toasts = ShadowToast.shownToastCount();
        for (String text : System.getProperty("click", "").split(",")) {
            Activity activity = screens.peek();
            // A text starting with @ names a view id, looked up through id(). Any other text is
            // matched against shown texts in the screen's window. The dialog is searched only when
            // the screen has no match, so a screen view wins over a dialog view with the same
            // text.
            View view = text.isEmpty() ? null : text.startsWith("@") ? activity.findViewById(id(text.substring(1)))
                    : find(activity.getWindow().getDecorView(), text);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (view == null && dialog != null && dialog.isShowing()) {
                view = find(dialog.getWindow().getDecorView(), text);
            }
            if (view != null) {
                System.out.println("Click " + text);
                view.performClick();
                // Long.getLong reads -Dwait in milliseconds and uses 3000 when it is absent or not
                // a number.
                idleUntil(() -> false, Long.getLong("wait", 3000));
                // Finished screens are popped from the top down, always keeping at least one, so
                // the next click goes to the screen a user would see.
                while (screens.size() > 1 && screens.peek().isFinishing()) {
                    screens.pop();
                }
                // Drains every queued start. A permission request arrives as a started intent with
                // ACTION_REQUEST_PERMISSIONS and is answered on the top screen. An intent with no
                // component, such as a settings action, is only printed. Every other intent is
                // built and pushed.
                for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                    if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
                        answerPermissions(screens.peek());
                    } else if (next.getComponent() == null) {
                        System.out.println("Not started, no screen of the app: " + next);
                    } else {
                        screens.push(start(next));
                    }
                }
                if (ShadowToast.shownToastCount() > toasts) {
                    toasts = ShadowToast.shownToastCount();
                    System.out.println("Toast: " + latestToast());
                }
            }
        }
        // The captured screen is the top of the stack. It can be finishing when it is the last one
        // left, which the "(closed)" note shows.
        Activity activity = screens.peek();
        Class<? extends Activity> type = activity.getClass();

        View root = activity.getWindow().getDecorView();
        // The class's native graphics mode draws real pixels, and its qualifiers make the screen
        // 360x640 dp at xhdpi, which is 720x1280 px.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Named by the screen's simple class name, so a later run that ends on the same screen
        // overwrites the file.
        File file = new File("target/screens", type.getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen " + type.getName() + (activity.isFinishing() ? " (closed)" : "") + " written to " + file.getAbsolutePath());
        printTexts(root);
        System.out.println("Latest toast: " + latestToast());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog:");
            printTexts(dialog.getWindow().getDecorView());
        }
    }

    /**
     * Answers the screen's latest permission request as the user at the system prompt would:
     * allowed, or denied with -Dpermissions=deny.
     */
    private static void answerPermissions(Activity activity) {
        // Any permissions value other than deny, including none, means allow. results has one
        // entry per requested permission, each holding the same answer.
        ShadowActivity.PermissionsRequest ask = shadowOf(activity).getLastRequestedPermission();
        boolean allow = !"deny".equals(System.getProperty("permissions"));
        int[] results = new int[ask.requestedPermissions.length];
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (allow) {
            // Granting on the application as well means later permission checks see the
            // permissions as held, as they would after a real prompt.
            shadowOf(activity.getApplication()).grantPermissions(ask.requestedPermissions);
        }
        System.out.println("Asks for " + Arrays.toString(ask.requestedPermissions) + ": " + (allow ? "allowed" : "denied"));
        activity.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, results);
        // Gives the screen time to act on the answer, for example by opening a picker, before the
        // caller drains the started intents.
        idleUntil(() -> false, Long.getLong("wait", 3000));
    }

    private static int id(String name) {
        Application app = RuntimeEnvironment.getApplication();
        // Resolves the name only among ids of the app's own package, and returns 0 when there is
        // no such id.
        return app.getResources().getIdentifier(name, "id", app.getPackageName());
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        // The class is loaded by the component's name, so only activities on the test classpath
        // can be built. asSubclass throws ClassCastException for a class that is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        for (String key : System.getProperties().stringPropertyNames()) {
            // A property such as input.etName=abc fills the view with id etName on every screen
            // that has one and where it is a TextView, EditText included. The text is set after
            // setup, so it replaces whatever the screen put there while starting.
            View field = key.startsWith("input.") ? activity.findViewById(id(key.substring(6))) : null;
            if (field instanceof TextView) {
                ((TextView) field).setText(System.getProperty(key));
            }
        }
        idleUntil(() -> false, Long.getLong("wait", 3000));
        return activity;
    }

    /**
     * The shown clickable view with that text, or holding it, as a user finds a button.
     */
    private static View find(View view, String text) {
        // An invisible or gone view hides its whole subtree from the search.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // When this view is a TextView whose whole text equals the target, the loop climbs from it
        // through its parents and returns the first clickable one. A label inside a clickable row
        // therefore returns the row; if no ancestor is clickable, the search goes on into the
        // children.
        for (View v = view; view instanceof TextView && text.contentEquals(((TextView) view).getText()) && v != null;
             v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.isClickable()) {
                return v;
            }
        }
        // Children are searched in order and depth-first, so the first match in layout order wins.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped, and each shown text prints on its own line indented by two
        // spaces, in layout order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
