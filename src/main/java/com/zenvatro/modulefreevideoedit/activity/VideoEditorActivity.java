/*
 * Hosts one editing tool below a VideoView. onCreate starts the first picked clip playing and, on
 * a first launch only, puts the tool chosen by the route's Action name into the fragment
 * container. Tools call back through the public methods to replace what plays, set the output path
 * that save copies, and show or hide the draggable text sticker. A colour picked in the dialog
 * goes to the current tool only when that tool is the subtitle one.
 */
package com.zenvatro.modulefreevideoedit.activity;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ToastUtils;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;
import com.zaltabex.libbasecoreui.mvp.BaseActivity;
import com.zaltabex.libbasecoreui.utils.SelectMediaDataUtils;
import com.zaltabex.libbasecoreui.utils.StoragePathUtil;
import com.zaltabex.module_route.VideoEditRoute;
import com.zenvatro.modulefreevideoedit.R;
import com.zenvatro.modulefreevideoedit.fragment.BaseVideoEditorFragment;
import com.zenvatro.modulefreevideoedit.fragment.VideoCropFragment;
import com.zenvatro.modulefreevideoedit.fragment.VideoDubbingFragment;
import com.zenvatro.modulefreevideoedit.fragment.VideoJingxiangFragment;
import com.zenvatro.modulefreevideoedit.fragment.VideoPinjieFragment;
import com.zenvatro.modulefreevideoedit.fragment.VideoReverseFragment;
import com.zenvatro.modulefreevideoedit.fragment.VideoRotateFragment;
import com.zenvatro.modulefreevideoedit.fragment.VideoSpeedFragment;
import com.zenvatro.modulefreevideoedit.fragment.VideoSubtitleFragment;
import com.zenvatro.modulefreevideoedit.subtitle.SubtitleInfo;

/**
 * The video editor: plays the picked clip, later each output, above the tool of the route's Action.
 * Save copies the latest output into the album, or, while a text sticker shows, has the subtitle
 * tool draw it into the video.
 */
public class VideoEditorActivity extends BaseActivity implements ColorPickerDialogListener {
    /**
     * Plays the first clip from onCreate, then each path passed to resetPlayData; its width and
     * height go into the exported subtitle.
     */
    private VideoView videoView;
    /**
     * Null until a tool calls setOutVideoPath, and while it is null save only shows a toast.
     */
    private String outVideoPath;
    /**
     * Created on the first addSubtitle call and reused after that; null before then.
     */
    private TextView textSticker;
    /**
     * Kept apart from the TextView so that save can pass the colour last given to addSubtitle.
     */
    private int stickerColor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_editor);
        ((TextView) findViewById(R.id.tvEditorTitle)).setText(getIntent().getStringExtra(VideoEditRoute.TITLE_NAME));
        findViewById(R.id.ivEditorBack).setOnClickListener(v -> finish());
        findViewById(R.id.tvEditorSave).setOnClickListener(v -> save());
        videoView = findViewById(R.id.videoView);
        // Throws if the picked clip list is empty, since get(0) needs at least one entry.
        resetPlayData(SelectMediaDataUtils.getInstance().getClipMediaList().get(0).getTargetPath());
        // After a recreation the fragment manager restores the tool itself, so replacing it again
        // would build a fresh tool over the restored one. valueOf throws if the extra is missing
        // or is not an Action name.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.editorFragmentContainer,
                    createFragment(VideoEditRoute.Action.valueOf(getIntent().getStringExtra(VideoEditRoute.ACTION_NAME)))).commit();
        }
    }

    private static BaseVideoEditorFragment createFragment(VideoEditRoute.Action action) {
        switch (action) {
            case TOOL_VIDEO_CROP:
                return new VideoCropFragment();
            case TOOL_VIDEO_PINJIE:
                return new VideoPinjieFragment();
            case TOOL_VIDEO_DAOFANG:
                return new VideoReverseFragment();
            case TOOL_VIDEO_SPEED:
                return new VideoSpeedFragment();
            case TOOL_VIDEO_ROTATE:
                return new VideoRotateFragment();
            case TOOL_VIDEO_JINGXIANG:
                return new VideoJingxiangFragment();
            case TOOL_VIDEO_DUBBING:
                return new VideoDubbingFragment();
            // Every Action without a case of its own, the subtitle one among them, ends up here.
            default:
                // The text sticker of the subtitle tool is the editor's only sticker.
                return new VideoSubtitleFragment();
        }
    }

    /**
     * Returns null until the onCreate transaction has run, because commit does not run at once.
     */
    private Fragment getTool() {
        return getSupportFragmentManager().findFragmentById(R.id.editorFragmentContainer);
    }

    /**
     * The sticker check comes first, so a visible sticker is exported instead of the last output
     * being copied. The cast needs the container's tool to be the subtitle tool whenever the
     * sticker is visible. The sticker's x and y are read in its parent, the player container, and
     * sent with the player's size, scale 1 and angle 0.
     */
    private void save() {
        if (textSticker != null && textSticker.getVisibility() == View.VISIBLE) {
            ((VideoSubtitleFragment) getTool()).exportSubtitle(new SubtitleInfo(textSticker.getText().toString(), stickerColor,
                    textSticker.getX(), textSticker.getY(), videoView.getWidth(), videoView.getHeight(), 1, 0));
        } else if (outVideoPath == null) {
            ToastUtils.showShort("还没有可保存的视频");
        } else if (StoragePathUtil.saveVideoToCamera(outVideoPath) == null) {
            // Reached when saveVideoToCamera returns null for the copy.
            ToastUtils.showShort("保存失败");
        } else {
            ToastUtils.showShort("已保存到相册");
        }
    }

    public void setOutVideoPath(String outVideoPath) {
        this.outVideoPath = outVideoPath;
    }

    public void resetPlayData(String videoPath) {
        videoView.setVideoPath(videoPath);
        videoView.start();
    }

    public void pause() {
        videoView.pause();
    }

    /**
     * Shows the text over the player as a sticker that the user can drag.
     */
    public void addSubtitle(String text, int color) {
        if (textSticker == null) {
            textSticker = new TextView(this);
            // The size the subtitle tool draws the text in.
            textSticker.setTextSize(TypedValue.COMPLEX_UNIT_PX, 40);
            // On ACTION_DOWN the listener stores the offset from the finger's screen position to
            // the view's position, and every later event moves the view so that offset holds. For
            // example, a view at x 100 with the finger at raw x 300 gives dx -200, and moving the
            // finger to 350 sets x to 150.
            textSticker.setOnTouchListener(new View.OnTouchListener() {
                private float dx;
                private float dy;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        dx = v.getX() - event.getRawX();
                        dy = v.getY() - event.getRawY();
                    } else {
                        v.setX(event.getRawX() + dx);
                        v.setY(event.getRawY() + dy);
                    }
                    // Consuming ACTION_DOWN is what lets the following move events reach this
                    // listener.
                    return true;
                }
            });
            ((FrameLayout) findViewById(R.id.playerContainer)).addView(textSticker,
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        // A later call only changes the text and colour and shows the sticker again, so the
        // sticker stays where it was dragged.
        stickerColor = color;
        textSticker.setText(text);
        textSticker.setTextColor(color);
        textSticker.setVisibility(View.VISIBLE);
    }

    /**
     * Once the sticker is hidden, save goes back to copying outVideoPath.
     */
    public void hideTextSticker() {
        if (textSticker != null) {
            textSticker.setVisibility(View.GONE);
        }
    }

    @Override
    public void onColorSelected(int dialogId, int color) {
        // instanceof is false for a null tool, and any tool other than the subtitle one does not
        // get the colour.
        if (getTool() instanceof VideoSubtitleFragment) {
            ((VideoSubtitleFragment) getTool()).setColor(color);
        }
    }

    @Override
    public void onDialogDismissed(int dialogId) {
    }
}
