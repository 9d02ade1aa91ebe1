// Stand-in for the LanSo video SDK's ExtractVideoFrame: pulls frames out of a video with ffmpeg, off the calling thread.
package com.lansosdk.box;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.lansosdk.videoeditor.Ffmpeg;
import com.lansosdk.videoeditor.MediaInfo;

import java.io.File;
import java.util.Arrays;

public class ExtractVideoFrame {
    private final Context context;
    private final String path;
    private int width;
    private int height;
    /**
     * Frames to take, spread over the whole video; 0 takes every frame.
     */
    private int frameCount;
    private onExtractVideoFrameProgressListener progressListener;
    private onExtractVideoFrameCompletedListener completedListener;
    private volatile boolean stopped;

    public ExtractVideoFrame(Context context, String path) {
        this.context = context;
        this.path = path;
    }

    public void setBitmapWH(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setExtract25Frame() {
        frameCount = 25;
    }

    public void setExtract60Frame() {
        frameCount = 60;
    }

    public void setExtractSomeFrame(int count) {
        frameCount = count;
    }

    public void setOnExtractProgressListener(onExtractVideoFrameProgressListener listener) {
        progressListener = listener;
    }

    public void setOnExtractCompletedListener(onExtractVideoFrameCompletedListener listener) {
        completedListener = listener;
    }

    public void start() {
        stopped = false;
        new Thread(this::extract).start();
    }

    /**
     * No callback comes after this.
     */
    public void stop() {
        stopped = true;
    }

    private void extract() {
        MediaInfo info = new MediaInfo(path);
        info.prepare();
        File dir = new File(context.getCacheDir(), "frames" + System.nanoTime());
        dir.mkdirs();
        String filter = frameCount > 0 ? "fps=" + frameCount + "/" + info.vDuration : "null";
        if (width > 0 && height > 0) {
            filter += ",scale=" + width + ":" + height;
        }
        Ffmpeg.run("-i", path, "-vf", filter, "-frames:v", String.valueOf(frameCount > 0 ? frameCount : Integer.MAX_VALUE),
                new File(dir, "%05d.png").getPath());
        File[] frames = dir.listFiles();
        Arrays.sort(frames);
        double stepUs = frameCount > 0 ? info.vDuration * 1e6 / frameCount : 1e6 / info.vFrameRate;
        for (int i = 0; i < frames.length && !stopped; i++) {
            progressListener.onExtractBitmap(BitmapFactory.decodeFile(frames[i].getPath()), (long) (i * stepUs));
        }
        for (File frame : frames) {
            frame.delete();
        }
        dir.delete();
        if (!stopped && completedListener != null) {
            completedListener.onCompleted(this);
        }
    }
}
