/*
 * Encodes the image files listed in path into a GIF in the external cache folder on a background
 * thread, previews it through Glide and, if the user confirms, copies it to the gallery folder.
 * onCreate calls make, which registers the result listener before starting the encoding thread.
 * The result is posted to the UI thread, and isCanSave decides in onDestroy whether the temp file
 * outPutTempPath is deleted.
 */
package com.galtalio.module_make_gif.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.galtalio.module_make_gif.R;
import com.galtalio.module_make_gif.base.TopTitleBarActivity;
import com.galtalio.module_make_gif.gif.GifMaker;
import com.galtalio.module_make_gif.util.FileUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class PicMakeGifActivity extends TopTitleBarActivity {
    ArrayList<String> path;
    GifMaker gifMaker;
    LoadingPopupView loadView;
    /**
     * Temp GIF written by make and copied by the save action; deleted in onDestroy unless saved.
     */
    private String outPutTempPath;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pic_make;
    }

    private boolean isCanSave = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gifMaker = new GifMaker(1);
        make();
        for (String s : path) {
            Log.e("aaaa", "onCreate: " + s);
        }
        showRightView(true);
        setRightViewText("保存");
    }

    private void make() {
        if (loadView == null) {
            loadView = new XPopup.Builder(this).dismissOnTouchOutside(false).asLoading("生成中");
        }
        loadView.setTitle("生成中");
        loadView.show();
        // Named by the current time so repeated runs do not share a file.
        String s = getExternalCacheDir() + File.separator + System.currentTimeMillis() + ".gif";
        outPutTempPath = s;
        gifMaker.setOnGifListener(new GifMaker.OnGifListener() {
            @Override
            public void onResult(boolean success) {
                // Posted to the UI thread because views and Glide are touched; a failure hides the
                // save button but still loads the file and closes the popup after 200 ms.
                runOnUiThread(() -> {
                    // A screen left meanwhile takes no load.
                    if (isDestroyed()) {
                        return;
                    }
                    if (!success) {
                        showRightView(false);
                        Toast.makeText(PicMakeGifActivity.this, "生成失败", Toast.LENGTH_SHORT).show();
                    }
                    ImageView gifImageView = findViewById(R.id.image);
                    Glide.with(PicMakeGifActivity.this).asGif().load(new File(s)).into(gifImageView);
                    loadView.delayDismiss(200);
                });
            }

            @Override
            public void onMake(int index, int size) {

            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // getFile is evaluated on the worker thread, turning path into File objects
                    // just before encoding.
                    gifMaker.makeGifFromFile(getFile(), s);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Maps each path string to a File, keeping list order.
     */
    private ArrayList<File> getFile() {
        ArrayList<File> list = new ArrayList<>();
        for (String s : path) {
            list.add(new File(s));
        }
        return list;
    }

    @Override
    protected void onClickRightView() {
        super.onClickRightView();
        new XPopup.Builder(PicMakeGifActivity.this).asConfirm("提示", "是否保存到相册", new OnConfirmListener() {
            @Override
            public void onConfirm() {
                // Set before finish so onDestroy keeps the temp file.
                isCanSave = true;
                String fileName = FileUtil.getGifPath() + System.currentTimeMillis() + ".gif";
                FileUtil.copyFile(outPutTempPath, fileName);
                // finish only schedules teardown, so the notify and toast below still run with
                // this activity as context.
                finish();
                FileUtil.notifyPic(fileName, PicMakeGifActivity.this);
                Toast.makeText(PicMakeGifActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
            }
        }).show();
    }

    @Override
    protected String getTitleContent() {
        return "预览";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!isCanSave){
            FileUtil.deleteFileWithPath(outPutTempPath);
        }
    }
}
