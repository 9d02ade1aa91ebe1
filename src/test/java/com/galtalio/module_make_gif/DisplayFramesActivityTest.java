/*
 * Robolectric tests of the video-to-GIF screen. Each test makes a real clip with ffmpeg, opens the
 * screen through its route and runs the main looper while the screen's worker threads run. One
 * test checks the GIF's frame count, size and saving, one leaves the screen mid-work, and one
 * passes a text file.
 */
package com.galtalio.module_make_gif;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.gifdecoder.GifHeader;
import com.bumptech.glide.gifdecoder.GifHeaderParser;
import com.galtalio.module_make_gif.activity.DisplayFramesActivity;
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
import java.nio.file.Files;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DisplayFramesActivityTest extends AppTest {

    /**
     * The route records a start intent, and setupNext builds the activity from it and takes it
     * through create, start and resume.
     */
    private ActivityController<DisplayFramesActivity> open(String videoPath) throws Exception {
        ARouter.getInstance().build("/makegif/route/DISPLAY_FRAMES_ACTIVITY").withString("videoPath", videoPath).navigation();
        return setupNext();
    }

    /**
     * Lists only the .gif files in the temporary folder the screen writes to.
     */
    private File[] gifs() {
        return new File(FileUtil.getGifTempPath()).listFiles((d, name) -> name.endsWith(".gif"));
    }

    /**
     * testsrc gives a 2 second pattern at 25 frames per second, which is 50 frames, at the given
     * size. -y overwrites an earlier file, and exit code 0 shows ffmpeg made the file.
     */
    private String video(String size) throws Exception {
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), size + ".mp4");
        Process ffmpeg = new ProcessBuilder("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi",
                "-i", "testsrc=duration=2:size=" + size + ":rate=25", video.getPath()).start();
        assertEquals(0, ffmpeg.waitFor());
        return video.getPath();
    }

    @Test
    public void aFullHdVideoBecomesA25FrameGifAtHalfSize() throws Exception {
        DisplayFramesActivity activity = open(video("1920x1080")).get();
        ImageView image = activity.findViewById(R.id.image);
        // The test waits until the image view has a drawable, allowing 60 seconds for a full HD
        // source.
        assertTrue(idleUntil(() -> image.getDrawable() != null, 60000));
        GifHeader header = new GifHeaderParser().setData(Files.readAllBytes(gifs()[0].toPath())).parseHeader();
        assertEquals(25, header.getNumFrames());
        // Half of 1920 by 1080 is 960 by 540.
        assertEquals(960, header.getWidth());
        assertEquals(540, header.getHeight());

        activity.findViewById(R.id.top_bar_buy_known).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(idleUntil(activity::isFinishing, 1000));
        assertEquals(1, new File(FileUtil.getGifPath()).listFiles((d, name) -> name.endsWith(".gif")).length);
    }

    @Test
    public void leavingWhileTheGifIsMadeDoesNotCrash() throws Exception {
        // Records the threads alive before the screen opens, so joinWorkers waits only on the
        // threads the screen starts.
        Set<Thread> threads = Thread.getAllStackTraces().keySet();
        ActivityController<DisplayFramesActivity> controller = open(video("640x480"));
        // Waits up to 30 seconds for the temporary GIF to appear, so the screen is left while work
        // is under way.
        for (long end = System.currentTimeMillis() + 30000; gifs().length == 0 && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
        }
        controller.pause().stop().destroy();
        joinWorkers(threads);
        // Runs what the workers posted after destroy; the test fails only if that throws.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPathThatIsNotAVideoMakesNoGifAndDoesNotCrash() throws Exception {
        File text = new File(RuntimeEnvironment.getApplication().getCacheDir(), "note.txt");
        Files.writeString(text.toPath(), "not a video");
        DisplayFramesActivity activity = open(text.getPath()).get();
        // The condition never holds, so this call just runs the looper for a full second.
        idleUntil(() -> false, 1000);
        assertFalse(activity.isFinishing());
        assertEquals(0, gifs().length);
        assertFalse(ShadowAlertDialog.getLatestDialog().isShowing());
        assertEquals("生成失败", latestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.top_bar_buy_known).getVisibility());
    }
}
