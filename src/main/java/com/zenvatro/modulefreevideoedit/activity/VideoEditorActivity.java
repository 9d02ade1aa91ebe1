package com.zenvatro.modulefreevideoedit.activity;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.VideoView;

import com.blankj.utilcode.util.ToastUtils;
import com.zaltabex.libbasecoreui.mvp.BaseActivity;
import com.zaltabex.libbasecoreui.utils.SelectMediaDataUtils;
import com.zaltabex.libbasecoreui.utils.StoragePathUtil;
import com.zaltabex.module_route.VideoEditRoute;
import com.zenvatro.modulefreevideoedit.R;
import com.zenvatro.modulefreevideoedit.fragment.BaseVideoEditorFragment;
import com.zenvatro.modulefreevideoedit.fragment.VideoCropFragment;
import com.zenvatro.modulefreevideoedit.fragment.VideoPinjieFragment;
import com.zenvatro.modulefreevideoedit.fragment.VideoReverseFragment;

/**
 * The video editor: plays the picked clip, later each output, above the tool of the route's Action.
 * Save copies the latest output into the album.
 */
public class VideoEditorActivity extends BaseActivity {
    private VideoView videoView;
    private String outVideoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_editor);
        ((TextView) findViewById(R.id.tvEditorTitle)).setText(getIntent().getStringExtra(VideoEditRoute.TITLE_NAME));
        findViewById(R.id.ivEditorBack).setOnClickListener(v -> finish());
        findViewById(R.id.tvEditorSave).setOnClickListener(v -> save());
        videoView = findViewById(R.id.videoView);
        resetPlayData(SelectMediaDataUtils.getInstance().getClipMediaList().get(0).getTargetPath());
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.editorFragmentContainer,
                    createFragment(VideoEditRoute.Action.valueOf(getIntent().getStringExtra(VideoEditRoute.ACTION_NAME)))).commit();
        }
    }

    private static BaseVideoEditorFragment createFragment(VideoEditRoute.Action action) {
        switch (action) {
            case TOOL_VIDEO_PINJIE:
                return new VideoPinjieFragment();
            case TOOL_VIDEO_DAOFANG:
                return new VideoReverseFragment();
            default:
                return new VideoCropFragment();
        }
    }

    private void save() {
        if (outVideoPath == null) {
            ToastUtils.showShort("还没有可保存的视频");
        } else if (StoragePathUtil.saveVideoToCamera(outVideoPath) == null) {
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
}
