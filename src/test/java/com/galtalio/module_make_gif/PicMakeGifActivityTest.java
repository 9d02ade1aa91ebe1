/*
 * Robolectric tests of the photos-to-GIF screen. Each test writes solid-colour PNGs to the cache,
 * passes their paths through the route and waits on the main looper for a GIF in the external
 * cache. The tests check the frame count and saving, the deletion of an unsaved temporary GIF,
 * leaving before the GIF is made, and a path that is not an image.
 */
package com.galtalio.module_make_gif;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.gifdecoder.GifHeaderParser;
import com.galtalio.module_make_gif.activity.PicMakeGifActivity;
import com.galtalio.module_make_gif.util.FileUtil;
import com.zaltabex.libbasecoreui.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PicMakeGifActivityTest extends AppTest {

    private String png(String name, int color) throws Exception {
        return png(name, color, 64);
    }

    /**
     * Height is three quarters of width: 64 gives 64 by 48 and 800 gives 800 by 600, saved as a
     * full quality PNG of one colour.
     */
    private String png(String name, int color, int width) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(width, width * 3 / 4, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    private ActivityController<PicMakeGifActivity> open(String... paths) throws Exception {
        ARouter.getInstance().build("/makegif/route/PIC_MAKE_GIF_ACTIVITY")
                .withStringArrayList("pathList", new ArrayList<>(Arrays.asList(paths))).navigation();
        return setupNext();
    }

    /**
     * listFiles returns null for a missing folder, so returning an empty array keeps the length
     * checks working.
     */
    private File[] gifs(File dir) {
        File[] files = dir.listFiles((d, name) -> name.endsWith(".gif"));
        return files == null ? new File[0] : files;
    }

    @Test
    public void twoPhotosMakeATwoFrameGifThatSaveCopiesToTheGifFolder() throws Exception {
        ActivityController<PicMakeGifActivity> controller = open(png("red.png", Color.RED), png("blue.png", Color.BLUE));
        PicMakeGifActivity activity = controller.get();
        File cache = activity.getExternalCacheDir();
        ImageView image = activity.findViewById(R.id.image);
        assertTrue(idleUntil(() -> image.getDrawable() != null, 10000));
        File[] made = gifs(cache);
        assertEquals(1, made.length);
        // Each photo makes one frame, so two paths give two frames.
        assertEquals(2, new GifHeaderParser().setData(Files.readAllBytes(made[0].toPath())).parseHeader().getNumFrames());

        activity.findViewById(R.id.top_bar_buy_known).performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Confirming saves a copy to the gif folder and finishes the screen.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(idleUntil(activity::isFinishing, 1000));
        assertEquals(1, gifs(new File(FileUtil.getGifPath())).length);
        controller.pause().stop().destroy();
        // After a save, the temporary GIF in the cache is still there after destroy.
        assertEquals(1, gifs(cache).length);
    }

    @Test
    public void leavingWithoutSavingDeletesTheTempGif() throws Exception {
        ActivityController<PicMakeGifActivity> controller = open(png("green.png", Color.GREEN));
        File cache = controller.get().getExternalCacheDir();
        // Waits for the temporary GIF to appear; destroying the screen without saving must then
        // delete it.
        assertTrue(idleUntil(() -> gifs(cache).length == 1, 10000));
        controller.pause().stop().destroy();
        assertEquals(0, gifs(cache).length);
    }

    @Test
    public void leavingBeforeTheGifIsMadeDoesNotCrash() throws Exception {
        Set<Thread> threads = Thread.getAllStackTraces().keySet();
        // The 800 by 600 photos keep the workers busy, and the screen is destroyed straight after
        // setup.
        open(png("a.png", Color.RED, 800), png("b.png", Color.BLUE, 800)).pause().stop().destroy();
        // Waits for the workers started since the snapshot, then runs what they posted after
        // destroy.
        joinWorkers(threads);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPathThatIsNotAnImageMakesNoGifAndDoesNotCrash() throws Exception {
        File text = new File(RuntimeEnvironment.getApplication().getCacheDir(), "note.txt");
        Files.writeString(text.toPath(), "not an image");
        ActivityController<PicMakeGifActivity> controller = open(text.getPath());
        // Nothing is awaited here; this call gives the screen 1.5 seconds of looper and worker
        // time.
        idleUntil(() -> false, 1500);
        assertFalse(controller.get().isFinishing());
        // The screen stays open with its layout but makes no GIF.
        assertNotNull(controller.get().findViewById(R.id.image));
        assertEquals(0, gifs(controller.get().getExternalCacheDir()).length);
    }
}
