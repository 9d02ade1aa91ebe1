/*
 * Runs the remaining editor tools: speed, rotate, mirror, dubbing and subtitle stickers. It reuses
 * VideoEditorActivityTest's clip and helpers and checks each saved file with ffmpeg or ffprobe.
 * The class uses native graphics mode so bitmaps decoded from the subtitle overlay carry real
 * pixel values for the colour and position checks. Dubbing tests grant or deny RECORD_AUDIO
 * through Robolectric shadows and drive the activity's permission callback and lifecycle directly.
 */
package com.zenvatro.modulefreevideoedit;

import static com.zenvatro.modulefreevideoedit.VideoEditorActivityTest.clip;
import static com.zenvatro.modulefreevideoedit.VideoEditorActivityTest.duration;
import static com.zenvatro.modulefreevideoedit.VideoEditorActivityTest.editAndSave;
import static com.zenvatro.modulefreevideoedit.VideoEditorActivityTest.ffmpeg;
import static com.zenvatro.modulefreevideoedit.VideoEditorActivityTest.firstPixel;
import static com.zenvatro.modulefreevideoedit.VideoEditorActivityTest.open;
import static com.zenvatro.modulefreevideoedit.VideoEditorActivityTest.openEditor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zaltabex.libbasecoreui.AppTest;
import com.zaltabex.libbasecoreui.utils.StoragePathUtil;
import com.zaltabex.module_route.VideoEditRoute.Action;
import com.zenvatro.modulefreevideoedit.activity.VideoEditorActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoToolsTest extends AppTest {

    @BeforeClass
    public static void makeClip() throws Exception {
        // The static clip is set only by that method, and JUnit runs another class's @BeforeClass
        // only when that class itself runs.
        VideoEditorActivityTest.makeClip();
    }

    @Test
    public void speedDividesTheDurationByTheFactorShown() throws Exception {
        VideoEditorActivity activity = open(Action.TOOL_VIDEO_SPEED, "变速", clip);
        // The factor shown at start gives the expected length, for example 4.0 / 1.0 = 4.0 s.
        // Progress 200 is read in hundredths, giving 2.0, so the second save should last 4 / 2 =
        // 2.0 s.
        float shown = Float.parseFloat(((TextView) activity.findViewById(R.id.tvCurrent)).getText().toString());
        assertEquals(4.0 / shown, duration(editAndSave(activity, R.id.btnStartChangeSpeed, "视频变速成功").getPath()), 0.15);
        ((SeekBar) activity.findViewById(R.id.rangeSeekBar)).setProgress(200);
        assertEquals("2.0", ((TextView) activity.findViewById(R.id.tvCurrent)).getText().toString());
        assertEquals(2.0, duration(editAndSave(activity, R.id.btnStartChangeSpeed, "视频变速成功").getPath()), 0.15);
    }

    @Test
    public void rotate90SwapsWidthAndHeight() throws Exception {
        VideoEditorActivity activity = open(Action.TOOL_VIDEO_ROTATE, "旋转", clip);
        File saved = editAndSave(activity, R.id.iv90, "视频旋转成功");
        // A 90° turn of a 160x120 clip must probe as width 120 and height 160.
        assertEquals("120,160", ffmpegProbe("stream=width,height", saved.getPath()));
    }

    @Test
    public void horizontalMirrorMovesTheLeftEdgeRight() throws Exception {
        String halves = Files.createTempFile("halves", ".mp4").toString();
        // Stacks an 80-pixel red half to the left of an 80-pixel blue half. After a horizontal
        // mirror the top-left pixel must be blue.
        ffmpeg("-f", "lavfi", "-i", "color=c=red:s=80x120:d=1", "-f", "lavfi", "-i", "color=c=blue:s=80x120:d=1",
                "-filter_complex", "[0][1]hstack", "-pix_fmt", "yuv420p", halves);
        VideoEditorActivity activity = open(Action.TOOL_VIDEO_JINGXIANG, "镜像", halves);
        int[] left = firstPixel(editAndSave(activity, R.id.shuiping, "视频镜像成功").getPath());
        assertTrue(left[2] > 200 && left[0] < 50);
    }

    @Test
    public void dubbingReplacesTheSoundWithTheRecording() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The source's tone peaks above 1000. The saved copy must still have an audio stream but
        // peak under 10, so its sound came from the recording and not the tone.
        assertTrue(loudest(clip) > 1000);
        VideoEditorActivity activity = open(Action.TOOL_VIDEO_DUBBING, "配音", clip);
        activity.findViewById(R.id.ivStartRecord).performClick();
        idleUntil(() -> false, 1000);
        activity.findViewById(R.id.ivStopRecord).performClick();
        assertEquals("录音完成", latestToast());
        // The button that runs the dubbing is tvCurrentTime; editAndSave clicks it and waits for
        // the dubbing toast.
        File saved = editAndSave(activity, R.id.tvCurrentTime, "视频配音成功");
        assertTrue(ffmpegProbe("stream=codec_type", saved.getPath()).contains("audio"));
        assertTrue(loudest(saved.getPath()) < 10);
    }

    @Test
    public void dubbingRecordsOnlyWithTheMicrophoneAndStopsWhenLeft() throws Exception {
        ActivityController<VideoEditorActivity> controller = openEditor(Action.TOOL_VIDEO_DUBBING, "配音", clip);
        VideoEditorActivity activity = controller.get();
        activity.findViewById(R.id.ivStartRecord).performClick();
        ShadowActivity.PermissionsRequest ask = shadowOf(activity).getLastRequestedPermission();
        // Two denied results are passed for the requested permissions, and the stop control must
        // then stay gone, meaning no recording started.
        activity.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        idleUntil(() -> false, 200);
        assertEquals(View.GONE, activity.findViewById(R.id.ivStopRecord).getVisibility());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        activity.findViewById(R.id.ivStartRecord).performClick();
        TextView time = activity.findViewById(R.id.tvCurrentTime);
        // With the microphone granted the timer reads 00:00. After the activity is destroyed and
        // 1500 ms pass, it must still read 00:00, so the recording timer stopped with the
        // activity.
        assertTrue(idleUntil(() -> "00:00".equals(time.getText().toString()), 1000));
        controller.pause().stop().destroy();
        idleUntil(() -> false, 1500);
        assertEquals("00:00", time.getText().toString());
    }

    @Test
    public void subtitleIsDrawnInItsColourWhereTheStickerIs() throws Exception {
        VideoEditorActivity activity = open(Action.TOOL_VIDEO_STICKER, "贴纸", clip);
        activity.findViewById(R.id.btnAddSubtitle).performClick();
        // An empty input only gives this toast and adds no sticker.
        assertEquals("请输入字幕", latestToast());

        activity.onColorSelected(0, Color.YELLOW);
        ((EditText) activity.findViewById(R.id.etInputSubtitle)).setText("字幕");
        activity.findViewById(R.id.btnAddSubtitle).performClick();
        idleUntil(() -> false, 100);
        FrameLayout player = activity.findViewById(R.id.playerContainer);
        // Child 1 of the player container is the sticker added over the player. The down and move
        // events drag it by (-60, -40).
        View sticker = player.getChildAt(1);
        long now = SystemClock.uptimeMillis();
        sticker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        sticker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 40, 60, 0));
        // Scales the sticker's position from player pixels to the 160x120 frame; with a player 320
        // wide, x = 100 becomes 50. The baseline is taken 20 pixels below the sticker's top.
        float x = sticker.getX() * 160 / player.getWidth();
        float baseline = (sticker.getY() + 20) * 120 / player.getHeight();
        File saved = editAndSave(activity, R.id.tvEditorSave, "添加字幕成功!已保存到相册");
        assertTrue(activity.isFinishing());
        assertEquals(4.0, duration(saved.getPath()), 0.15);

        // The overlay drawn for the video is read back from temp.png in the cache path and must
        // match the frame size.
        Bitmap picture = BitmapFactory.decodeFile(new File(StoragePathUtil.getVideoMakeCachePath(activity), "temp.png").getPath());
        assertEquals(160, picture.getWidth());
        assertEquals(120, picture.getHeight());
        // Starts inverted so the first union moves the left and top edges onto that pixel and
        // later pixels extend the rectangle. Only fully opaque pixels count, and each must be near
        // yellow.
        Rect drawn = new Rect(picture.getWidth(), picture.getHeight(), 0, 0);
        for (int px = 0; px < picture.getWidth(); px++) {
            for (int py = 0; py < picture.getHeight(); py++) {
                int color = picture.getPixel(px, py);
                if (Color.alpha(color) == 255) {
                    assertTrue(Color.red(color) > 200 && Color.green(color) > 200 && Color.blue(color) < 80);
                    drawn.union(px, py);
                }
            }
        }
        // The text must start within 3 pixels of the dragged x. The text's vertical extent must
        // contain the baseline, allowing 3 pixels below the bottom.
        assertEquals(x, drawn.left, 3);
        assertTrue(drawn.top < baseline && baseline < drawn.bottom + 3);
    }

    /**
     * The loudest sample of the file's sound, as 16-bit mono.
     */
    private static int loudest(String path) throws Exception {
        // Raw 16-bit mono samples are little-endian byte pairs. The bytes 0x18 and 0xFC join to
        // 0xFC18, which the short cast reads as -1000, giving 1000.
        String pcm = ffmpeg("-i", path, "-vn", "-f", "s16le", "-ac", "1", "-");
        int max = 0;
        for (int i = 0; i + 1 < pcm.length(); i += 2) {
            max = Math.max(max, Math.abs((short) (pcm.charAt(i) | pcm.charAt(i + 1) << 8)));
        }
        return max;
    }

    private static String ffmpegProbe(String entries, String path) throws Exception {
        // With csv=p=0 each stream prints one bare line, for example "120,160" for width and
        // height, or "video" and "audio" lines for codec_type.
        Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", entries, "-of", "csv=p=0", path).start();
        return new String(probe.getInputStream().readAllBytes()).trim();
    }
}
