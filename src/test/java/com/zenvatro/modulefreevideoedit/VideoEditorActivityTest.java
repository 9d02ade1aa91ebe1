/*
 * Exercises the video editor activity end to end, running ffmpeg and ffprobe as host processes. A
 * four-second clip is generated once per class. The clip is handed to the editor through
 * SelectMediaDataUtils and the route the home screen uses. A tool button is clicked, the result is
 * saved to the Movies directory, and the saved file is measured by duration or by the colour of
 * its first pixel. The static helpers are reused by VideoToolsTest through static imports, so
 * makeClip must have run before open or editAndSave is used.
 */
package com.zenvatro.modulefreevideoedit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.zaltabex.lib_pictureselect.entity.SelectMediaEntity;
import com.zaltabex.libbasecoreui.AppTest;
import com.zaltabex.libbasecoreui.utils.RouteUtils;
import com.zaltabex.libbasecoreui.utils.SelectMediaDataUtils;
import com.zaltabex.module_host.MainActivityTest;
import com.zaltabex.module_route.VideoEditRoute.Action;
import com.zenvatro.modulefreevideoedit.activity.VideoEditorActivity;
import com.zenvatro.modulefreevideoedit.fragment.VideoCropFragment;
import com.zenvatro.modulefreevideoedit.fragment.VideoPinjieFragment;
import com.zenvatro.modulefreevideoedit.fragment.VideoDubbingFragment;
import com.zenvatro.modulefreevideoedit.fragment.VideoJingxiangFragment;
import com.zenvatro.modulefreevideoedit.fragment.VideoReverseFragment;
import com.zenvatro.modulefreevideoedit.fragment.VideoRotateFragment;
import com.zenvatro.modulefreevideoedit.fragment.VideoSpeedFragment;
import com.zenvatro.modulefreevideoedit.fragment.VideoSubtitleFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class VideoEditorActivityTest extends AppTest {
    /**
     * Four seconds at 160x120: two red, then two blue, with a tone.
     */
    static String clip;

    @BeforeClass
    public static void makeClip() throws Exception {
        clip = Files.createTempFile("clip", ".mp4").toString();
        // Concatenates two seconds of red and two of blue at 25 fps into the video stream and maps
        // a four-second sine tone as audio. The result is the 4.0 s length, the red start and the
        // blue end that the assertions rely on.
        ffmpeg("-f", "lavfi", "-i", "color=c=red:s=160x120:d=2:r=25", "-f", "lavfi", "-i", "color=c=blue:s=160x120:d=2:r=25",
                "-f", "lavfi", "-i", "sine=d=4", "-filter_complex", "[0][1]concat=n=2:v=1[v]", "-map", "[v]", "-map", "2:a",
                "-pix_fmt", "yuv420p", clip);
    }

    static String ffmpeg(String... args) throws Exception {
        // Prefixes four fixed arguments, so ten caller arguments make a fourteen-slot command. The
        // -y flag is needed because createTempFile has already made the output file, and without
        // it ffmpeg asks before overwriting.
        String[] command = new String[args.length + 4];
        System.arraycopy(new String[]{"ffmpeg", "-y", "-loglevel", "error"}, 0, command, 0, 4);
        System.arraycopy(args, 0, command, 4, args.length);
        Process process = new ProcessBuilder(command).start();
        try (InputStream in = process.getInputStream()) {
            // stdout is read fully before waitFor so a large raw output cannot fill the pipe and
            // stall the process. ISO-8859-1 maps each byte to one char from 0 to 255, so callers
            // can read bytes back with charAt. A non-zero exit code fails the test.
            String out = new String(in.readAllBytes(), "ISO-8859-1");
            assertEquals(0, process.waitFor());
            return out;
        }
    }

    static double duration(String path) throws Exception {
        Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", path).start();
        // With csv=p=0, ffprobe prints the bare duration in seconds, which is trimmed and parsed.
        return Double.parseDouble(new String(probe.getInputStream().readAllBytes()).trim());
    }

    /**
     * The RGB of the first frame's top left pixel.
     */
    static int[] firstPixel(String path) throws Exception {
        // rgb24 raw output of a single frame starts with the top-left pixel, so its first three
        // bytes are red, green and blue.
        String raw = ffmpeg("-i", path, "-frames:v", "1", "-f", "rawvideo", "-pix_fmt", "rgb24", "-");
        return new int[]{raw.charAt(0), raw.charAt(1), raw.charAt(2)};
    }

    /**
     * Opens the editor the way the home screen does, on the given clips.
     */
    static VideoEditorActivity open(Action action, String title, String... clips) throws Exception {
        return openEditor(action, title, clips).get();
    }

    static ActivityController<VideoEditorActivity> openEditor(Action action, String title, String... clips) throws Exception {
        SelectMediaEntity[] media = new SelectMediaEntity[clips.length];
        for (int i = 0; i < clips.length; i++) {
            // Every clip is described as 4000 ms at 160x120, whatever the file holds, which
            // matches the generated clip.
            media[i] = new SelectMediaEntity(clips[i], clips[i], 4000, 160, 120);
        }
        // The list is set before the route call so the editor it starts finds the clips. setupNext
        // then brings up that started activity.
        SelectMediaDataUtils.getInstance().setClipMediaList(Arrays.asList(media));
        RouteUtils.routeDefaultVideoActivity(action, title);
        ActivityController<VideoEditorActivity> controller = setupNext();
        idleUntil(() -> false, 200);
        return controller;
    }

    /**
     * Runs the tool until its toast says so, then saves; the saved copy in the album.
     */
    static File editAndSave(VideoEditorActivity activity, int button, String doneToast) {
        activity.findViewById(button).performClick();
        // Waits up to 30 s for the tool's own success toast before saving. Saving must then report
        // success.
        assertTrue(idleUntil(() -> doneToast.equals(latestToast()), 30000));
        activity.findViewById(R.id.tvEditorSave).performClick();
        assertEquals("已保存到相册", latestToast());
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).listFiles();
        // Takes the greatest file name in Movies. That is the newest save only while names sort in
        // the order they are created.
        return Collections.max(Arrays.asList(saved), Comparator.comparing(File::getName));
    }

    private void drag(View view, float fromMs, float toMs) {
        long now = SystemClock.uptimeMillis();
        // Maps a time on the 4000 ms track to x. With a width of 1000, 1000 ms gives 250.5. The
        // added half pixel keeps the track view's truncating (long) conversion from landing one
        // millisecond short.
        float from = view.getWidth() * fromMs / 4000 + 0.5f;
        float to = view.getWidth() * toMs / 4000 + 0.5f;
        // The down event picks the handle nearer to it, and the move and up events set that
        // handle. So 0→1000 moves the left handle and 4000→3000 moves the right one.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, from, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, to, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, to, 10, 0));
    }

    @Test
    public void eachActionOpensItsTool() throws Exception {
        // Insertion order keeps the checks in a fixed order. The sticker and subtitle actions are
        // both expected to open the subtitle fragment.
        Map<Action, Class<?>> tools = new LinkedHashMap<>();
        tools.put(Action.TOOL_VIDEO_CROP, VideoCropFragment.class);
        tools.put(Action.TOOL_VIDEO_PINJIE, VideoPinjieFragment.class);
        tools.put(Action.TOOL_VIDEO_DAOFANG, VideoReverseFragment.class);
        tools.put(Action.TOOL_VIDEO_SPEED, VideoSpeedFragment.class);
        tools.put(Action.TOOL_VIDEO_ROTATE, VideoRotateFragment.class);
        tools.put(Action.TOOL_VIDEO_JINGXIANG, VideoJingxiangFragment.class);
        tools.put(Action.TOOL_VIDEO_DUBBING, VideoDubbingFragment.class);
        tools.put(Action.TOOL_VIDEO_SUBTITLE, VideoSubtitleFragment.class);
        tools.put(Action.TOOL_VIDEO_STICKER, VideoSubtitleFragment.class);
        for (Map.Entry<Action, Class<?>> tool : tools.entrySet()) {
            VideoEditorActivity activity = open(tool.getKey(), "工具", clip);
            assertEquals(tool.getValue(), activity.getSupportFragmentManager().findFragmentById(R.id.editorFragmentContainer).getClass());
        }
    }

    @Test
    public void cropKeepsTheRangeBetweenTheHandles() throws Exception {
        VideoEditorActivity activity = open(Action.TOOL_VIDEO_CROP, "视频剪辑", clip);
        View track = activity.findViewById(R.id.video_track_view);
        drag(track, 0, 1000);
        drag(track, 4000, 3000);
        // After the two drags the handles sit at 1 s and 3 s, so the cut keeps 2.0 s, allowing
        // 0.15 s either way.
        assertEquals("00:01", ((TextView) activity.findViewById(R.id.tvCutStartTime)).getText().toString());
        assertEquals("00:03", ((TextView) activity.findViewById(R.id.tvCutEnnTime)).getText().toString());
        File saved = editAndSave(activity, R.id.btnVideoCrop, "视频裁剪成功");
        assertEquals(2.0, duration(saved.getPath()), 0.15);
    }

    @Test
    public void joinAddsThePickedClipAfterTheFirst() throws Exception {
        // The fake media store holds one row, the clip itself, so picking index 0 joins the clip
        // to itself. The list grows to two, and 4 s + 4 s gives 8.0 s.
        Robolectric.setupContentProvider(MainActivityTest.FakeMediaStore.class, "media");
        MainActivityTest.FakeMediaStore.rows.clear();
        MainActivityTest.FakeMediaStore.rows.add(new Object[]{1, clip, 160, 120, 4000});
        VideoEditorActivity activity = open(Action.TOOL_VIDEO_PINJIE, "视频拼接", clip);
        activity.findViewById(R.id.ivAddVideo).performClick();
        MainActivityTest.pick(0);
        assertEquals(2, SelectMediaDataUtils.getInstance().getClipMediaList().size());
        File saved = editAndSave(activity, R.id.btnVideoPinjie, "视频拼接成功");
        assertEquals(8.0, duration(saved.getPath()), 0.15);
    }

    @Test
    public void reverseStartsWithTheLastFrame() throws Exception {
        // The source starts red. A reversed copy must start with the blue of the last frames,
        // which is high in blue and low in red.
        assertTrue(firstPixel(clip)[0] > 200);
        VideoEditorActivity activity = open(Action.TOOL_VIDEO_DAOFANG, "倒放", clip);
        int[] first = firstPixel(editAndSave(activity, R.id.btnVideoReverse, "视频倒放成功").getPath());
        assertTrue(first[2] > 200 && first[0] < 50);
    }

    @Test
    public void aFailedEditSaysSoAndKeepsNoOutput() throws Exception {
        // An empty file with a video extension makes the reverse fail. The failure toast appears,
        // and save afterwards finds no output to keep.
        File text = Files.createTempFile("note", ".mp4").toFile();
        VideoEditorActivity activity = open(Action.TOOL_VIDEO_DAOFANG, "倒放", text.getPath());
        activity.findViewById(R.id.btnVideoReverse).performClick();
        assertTrue(idleUntil(() -> "java.lang.Throwable: 视频倒放失败！".equals(latestToast()), 30000));
        activity.findViewById(R.id.tvEditorSave).performClick();
        assertEquals("还没有可保存的视频", latestToast());
    }
}
