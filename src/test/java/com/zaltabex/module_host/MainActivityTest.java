/*
 * Drives the host home screen under Robolectric against the backend and helpers inherited from
 * AppTest. A fake media provider gives the picker three rows, and helpers start the screen, grant
 * storage and store a member. Each test then taps a home tile and checks what follows: an update
 * or membership dialog, the picker's mode, the chosen paths, or the storage prompt.
 * FakeMediaStore.rows is static and shared by every test, so setUp clears and refills it each
 * time, and tearDown puts the backend version back. pick needs a tap that has already queued a
 * picker start, because it builds that pending intent through startNext.
 */
package com.zaltabex.module_host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltabex.lib_pictureselect.config.PhotoConfig;
import com.zaltabex.lib_pictureselect.ui.PhotoSelectActivity;
import com.zaltabex.libbasecoreui.R;
import com.zaltabex.libbasecoreui.AppTest;
import com.zaltabex.libbasecoreui.utils.MmkvUtils;
import com.zaltabex.libbasecoreui.utils.SelectMediaDataUtils;
import com.zenvatro.modulefreevideoedit.activity.VideoEditorActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTest {
    /**
     * Set in setUp and used to grant permissions and to read the activities the app started.
     */
    private Application app;

    /**
     * The device's media for the picker: MediaStore rows of _id, _data, width, height, duration.
     */
    public static class FakeMediaStore extends ContentProvider {
        /**
         * Static so that the provider instance Robolectric creates and the test both use one list.
         * Each row's values follow the column order of query's cursor, so {1,
         * "/sdcard/DCIM/a.mp4", 640, 360, 4000} is id 1, a 640x360 item lasting 4000.
         */
        public static final List<Object[]> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            // Nothing to set up; returning true reports the provider as loaded.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Ignores uri, projection, selection and sort order, so every query gets all rows in
            // list order with these five columns. The tests rely on list positions 0, 1 and 2
            // being a.mp4, b.png and c.png.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA,
                    MediaStore.MediaColumns.WIDTH, MediaStore.MediaColumns.HEIGHT, MediaStore.MediaColumns.DURATION});
            rows.forEach(cursor::addRow);
            return cursor;
        }

        /**
         * Read-only for the tests: type, insert, delete and update change nothing and report null
         * or 0.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // "media" is the MediaStore authority, so the app's MediaStore queries reach
        // FakeMediaStore instead of real device media.
        Robolectric.setupContentProvider(FakeMediaStore.class, "media");
        // Without this clear, the static list would gain three more rows with every test.
        FakeMediaStore.rows.clear();
        FakeMediaStore.rows.add(new Object[]{1, "/sdcard/DCIM/a.mp4", 640, 360, 4000});
        FakeMediaStore.rows.add(new Object[]{2, "/sdcard/DCIM/b.png", 64, 48, 0});
        FakeMediaStore.rows.add(new Object[]{3, "/sdcard/DCIM/c.png", 64, 48, 0});
    }

    @After
    public void tearDown() {
        // startChecksForANewerVersion raises the version code to 2, and this reset keeps that
        // raise from reaching a later test's start.
        backend.versionCode = 1;
    }

    private MainActivity start() {
        // setup() runs create, start and resume and makes the window visible. The idle with a
        // condition that never holds then gives posted work, such as the version check, the whole
        // 300 ms.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> false, 300);
        return activity;
    }

    /**
     * The home screen, storage granted, for a member stored on the device after its start (whose token
     * refresh would drop a token the backend does not know).
     */
    private MainActivity startAsMember() throws Exception {
        grantStorage();
        MainActivity activity = start();
        // The true flag is what lets the tiles open a picker; with no such member stored,
        // theGateOffersMembershipAndOpensNoPicker gets the membership dialog instead.
        saveUser("member", true);
        return activity;
    }

    private void grantStorage() {
        // Granted on the shadow application, so the app's checks report both permissions as held
        // from the first tap.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private Dialog shownDialog() {
        // ShadowDialog keeps the latest dialog even after it is dismissed, so a dialog that is no
        // longer showing counts as none.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /**
     * Opens the picker that the last tap started, ticks the rows in the given order and confirms.
     */
    public static PhotoSelectActivity pick(int... rows) throws Exception {
        PhotoSelectActivity picker = startNext();
        RecyclerView list = picker.findViewById(com.zaltabex.lib_pictureselect.R.id.rvMedia);
        // Rows are clicked by list child index, which here equals the FakeMediaStore row index, so
        // pick(2, 1) ticks c.png and then b.png.
        for (int row : rows) {
            list.getChildAt(row).performClick();
            // Runs what each click posted before the next tick, so the ticks land in the given
            // order.
            idleUntil(() -> true, 0);
        }
        // Confirm is pressed even with nothing ticked; thePickerKeepsToItsCounts relies on that to
        // see the minimum-count toast.
        picker.findViewById(com.zaltabex.lib_pictureselect.R.id.btnSelectConfirm).performClick();
        return picker;
    }

    @Test
    public void startChecksForANewerVersion() {
        start();
        assertNull(shownDialog());
        backend.versionCode = 2;
        start();
        assertTrue(idleUntil(() -> shownDialog() != null, 3000));
        TextView tips = shownDialog().findViewById(R.id.tvTipsContent);
        assertEquals("发现新版本1.2.0，是否下载更新？", tips.getText().toString());
    }

    @Test
    public void theGateOffersMembershipAndOpensNoPicker() {
        grantStorage();
        MainActivity activity = start();
        activity.findViewById(R.id.containerEdit).performClick();
        assertEquals("开通会员", ((TextView) shownDialog().findViewById(R.id.tvTipsConfirm)).getText().toString());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void twoPickedPhotosOpenTheGifScreenInTheOrderTicked() throws Exception {
        startAsMember().findViewById(R.id.containerToGif).performClick();
        // peek leaves the picker intent queued, so pick can still take it and build the picker
        // after its mode is checked.
        Intent picker = shadowOf(app).peekNextStartedActivity();
        assertEquals(PhotoConfig.Mode.PHOTO, picker.getSerializableExtra(PhotoSelectActivity.MODE));
        // Ticking row 2 and then row 1 must close the picker and hand over c.png before b.png: the
        // paths follow the order ticked, not the list order.
        assertTrue(pick(2, 1).isFinishing());
        Intent gif = shadowOf(app).getNextStartedActivity();
        assertEquals("com.galtalio.module_make_gif.activity.PicMakeGifActivity", gif.getComponent().getClassName());
        assertEquals(Arrays.asList("/sdcard/DCIM/c.png", "/sdcard/DCIM/b.png"), gif.getSerializableExtra("pathList"));
    }

    @Test
    public void aPickedVideoOpensTheEditorOnIt() throws Exception {
        // The picked video reaches the editor through SelectMediaDataUtils, not an intent extra.
        // Its clip list holds a.mp4 with the 4000 duration from the fake row, and the next started
        // activity is the editor.
        startAsMember().findViewById(R.id.containerEdit).performClick();
        pick(0);
        assertEquals("/sdcard/DCIM/a.mp4", SelectMediaDataUtils.getInstance().getClipMediaList().get(0).getTargetPath());
        assertEquals(4000, SelectMediaDataUtils.getInstance().getClipMediaList().get(0).getDuration());
        VideoEditorActivity editor = startNext();
        assertEquals("视频剪辑", ((TextView) editor.findViewById(com.zenvatro.modulefreevideoedit.R.id.tvEditorTitle)).getText().toString());
    }

    @Test
    public void thePickerKeepsToItsCounts() throws Exception {
        MainActivity home = startAsMember();
        home.findViewById(R.id.containerEdit).performClick();
        PhotoSelectActivity picker = pick(0, 1);
        assertEquals("最多选择1个", latestToast());
        assertTrue(picker.isFinishing());

        home.findViewById(R.id.containerToGif).performClick();
        picker = pick();
        assertEquals("至少选择1个", latestToast());
        assertFalse(picker.isFinishing());
    }

    @Test
    public void aDeniedStorageAskWaitsTwoDays() {
        // No storage is granted here, so the tap asks for it. Both answers are denied, which
        // brings the toast asking the user to enable the permission.
        MainActivity activity = start();
        activity.findViewById(R.id.containerToGif).performClick();
        ShadowActivity.PermissionsRequest ask = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        idleUntil(() -> true, 0);
        assertEquals("开启权限后才可以使用哦", latestToast());

        activity.findViewById(R.id.containerToGif).performClick();
        // assertSame proves that the second tap recorded no new request. Within the wait the user
        // is sent to the system settings by a toast instead.
        assertSame(ask, shadowOf(activity).getLastRequestedPermission());
        assertEquals("请在手机设置中开启 手机存储 权限", latestToast());

        // Backdates the stored ask time by 3 × 86400000 ms, three days, which is past the two-day
        // wait. A fresh home screen then asks again, and granting leads on to the membership gate.
        MmkvUtils.mmkv.encode("permissitonTime", System.currentTimeMillis() - 3 * 86400000L);
        activity = start();
        activity.findViewById(R.id.containerToGif).performClick();
        ask = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        idleUntil(() -> true, 0);
        assertEquals("开通会员", ((TextView) shownDialog().findViewById(R.id.tvTipsConfirm)).getText().toString());
    }
}
