/*
 * Extracts frames from the video at videoPath with ExtractVideoFrame, encodes them into a
 * temporary GIF with GifMaker, previews it through Glide and copies it to the gallery folder when
 * the user confirms saving. onCreate calls startGetFrames, whose progress listener appends each
 * bitmap to data and whose completion listener calls makeGif. makeGif encodes data on a new thread
 * and posts the result to the UI thread. gifTempPath is assigned only in makeGif, so the save
 * action copies the file from the latest run.
 */
package com.galtalio.module_make_gif.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.lansosdk.box.ExtractVideoFrame;
import com.lansosdk.box.onExtractVideoFrameProgressListener;
import com.lansosdk.videoeditor.MediaInfo;
import com.galtalio.module_make_gif.R;
import com.galtalio.module_make_gif.base.TopTitleBarActivity;
import com.galtalio.module_make_gif.gif.GifMaker;
import com.galtalio.module_make_gif.util.FileUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.LoadingPopupView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DisplayFramesActivity extends TopTitleBarActivity {

    /**
     * Positions 0 to 3 of the frame-mode list in showMoSHi match these constants, so a list
     * position is stored directly as mType.
     */
    public static final int FRAME_TYPE_25 = 0;
    public static final int FRAME_TYPE_60 = 1;
    public static final int FRAME_TYPE_80 = 2;
    public static final int FRAME_TYPE_ALL = 3;
    private static final String TAG = "DisplayAllFrame";

    @Override
    protected int getLayoutId() {
        return R.layout.video_all_frame_grid;
    }


    private ExtractVideoFrame mExtractFrame;

    private int mType = FRAME_TYPE_25;

    int curMode;
    boolean isRuned = false;


    String videoPath;
    int videoDuration;

    /**
     * Set while an extraction runs and cleared by its completion listener; startGetFrames checks
     * it so a second extraction does not start on top of the first.
     */
    private boolean isExecuting = false;
    MediaInfo mInfo;
    String gifTempPath;
    LoadingPopupView loadView;
    BasePopupView showFrameMode;
    GifMaker gifMaker = new GifMaker(1);
    /**
     * Bitmaps in extraction order, filled by the progress listener and read by the encoding thread
     * in makeGif; startGetFrames clears it at the start of each call.
     */
    List<Bitmap> data = new ArrayList<>();

    boolean isCanSave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e(TAG, "onCreate: "+videoPath );
        showRightView(true);

        setRightViewText("保存");
        startGetFrames();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    private void startGetFrames() {
        data.clear();
        if (loadView==null){
            loadView = new XPopup.Builder(DisplayFramesActivity.this).dismissOnTouchOutside(false).asLoading("生成中");
        }
        loadView.setTitle("生成中");
        loadView.show();
        // Checked after the popup is shown, so a repeat call during extraction just re-shows the
        // loading popup and returns.
        if (isExecuting) return;
        mInfo = new MediaInfo(videoPath);
        if (mInfo.prepare() && mInfo.isHaveVideo()) {
            isExecuting = true;
            mExtractFrame = new ExtractVideoFrame(this, videoPath);

            // Frames are halved in each dimension above 720*720 pixels: 1280x720 (921600) is
            // extracted at 640x360, while 720x720 itself keeps full size.
            if ((mInfo.vWidth * mInfo.vHeight) > (720 * 720)) {
                mExtractFrame.setBitmapWH(mInfo.vWidth / 2, mInfo.vHeight / 2);
            }

            // FRAME_TYPE_ALL matches no branch and leaves ExtractVideoFrame at its default frame
            // selection.
            if (mType == FRAME_TYPE_25) {
                mExtractFrame.setExtract25Frame();
            }else if (mType==FRAME_TYPE_60){
                mExtractFrame.setExtract60Frame();
            }
            else if (mType==FRAME_TYPE_80){
                mExtractFrame.setExtractSomeFrame(80);
            }

            mExtractFrame.setOnExtractCompletedListener(frame -> {
                isExecuting = false;
                makeGif();
            });
            mExtractFrame.setOnExtractProgressListener(new onExtractVideoFrameProgressListener() {
                @Override
                public void onExtractBitmap(Bitmap bitmap, long ptsUS) {
                    data.add(bitmap);
                }
            });


            mExtractFrame.start();
        } else {
            loadView.dismiss();
            showRightView(false);
            Toast.makeText(DisplayFramesActivity.this, "生成失败", Toast.LENGTH_SHORT).show();
        }
    }

    private void makeGif() {
        // Timestamp names keep each run's temp GIF distinct; gifTempPath records it for the save
        // copy.
        String fileName = FileUtil.getGifTempPath() +System.currentTimeMillis()+ ".gif";
        gifTempPath = fileName;
        gifMaker.setOnGifListener(new GifMaker.OnGifListener() {
            @Override
            public void onResult(boolean success) {
                // The result callback is not assumed to be on the UI thread, so view and Glide
                // work is posted there. A screen left meanwhile takes no load.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isDestroyed()) {
                            return;
                        }
                        // A failed result still loads whatever file exists at fileName and closes
                        // the popup after 500 ms.
                        if (!success) {
                            showRightView(false);
                            Toast.makeText(DisplayFramesActivity.this, "生成失败", Toast.LENGTH_SHORT).show();
                        }
                        ImageView gifImageView = findViewById(R.id.image);
                        Glide.with(DisplayFramesActivity.this).asGif().load(new File(fileName)).into(gifImageView);
                        loadView.delayDismiss(500);
                    }
                });
            }

            @Override
            public void onMake(int index, int size) {

            }
        });

        // Encoding runs off the UI thread; an IOException is only printed here.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    gifMaker.makeGif(data, fileName);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    protected void onClickRightView() {
        super.onClickRightView();
        // On confirm, the temp GIF is copied under getGifPath with a fresh timestamp name, passed
        // to notifyPic, and the screen closes.
        new XPopup.Builder(DisplayFramesActivity.this).asConfirm("提示", "是否保存到相册", () -> {
            String fileName = FileUtil.getGifPath() + System.currentTimeMillis() + ".gif";
            FileUtil.copyFile(gifTempPath, fileName);
            FileUtil.notifyPic(fileName, DisplayFramesActivity.this);
            Toast.makeText(DisplayFramesActivity.this, "保存成功！", Toast.LENGTH_SHORT).show();
            finish();
        }).show();
    }

    /**
     * Offers the four frame modes with curMode preselected; the chosen position becomes both
     * curMode and mType, then extraction restarts with that mode.
     */
    private void showMoSHi() {
        new XPopup.Builder(DisplayFramesActivity.this).asBottomList("帧模式", new String[]{"25帧", "60帧", "80帧", "不设置"}, null, curMode, (position, text) -> {
            curMode = position;
            mType = position;
            startGetFrames();
        }).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping and dropping the extractor ends a run that outlives the screen.
        if (mExtractFrame != null) {
            mExtractFrame.stop();
            mExtractFrame = null;
        }
        // Removes the temp GIF location from getGifTempPath, the prefix makeGif builds its names
        // on, unless isCanSave is set.
        if (!isCanSave){
            FileUtil.deleteFileWithPath(FileUtil.getGifTempPath());
        }
    }

    @Override
    protected String getTitleContent() {
        return "预览";
    }

}
