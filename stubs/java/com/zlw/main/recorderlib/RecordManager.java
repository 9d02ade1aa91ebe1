// Stand-in for the audio recorder (a device, not rebuilt): start and stop time the take; stop writes a silent
// MP3 of that length (Debian's ffmpeg) into the record folder and hands it to the listener on the main thread.
package com.zlw.main.recorderlib;

import android.os.Handler;
import android.os.Looper;

import com.lansosdk.videoeditor.Ffmpeg;
import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;

import java.io.File;

public class RecordManager {
    private static final RecordManager INSTANCE = new RecordManager();
    private RecordConfig recordConfig = new RecordConfig();
    private String recordDir;
    private RecordResultListener listener;
    private long startTime;

    public static RecordManager getInstance() {
        return INSTANCE;
    }

    public void changeFormat(RecordConfig.RecordFormat format) {
    }

    public RecordConfig getRecordConfig() {
        return recordConfig;
    }

    public void changeRecordConfig(RecordConfig recordConfig) {
        this.recordConfig = recordConfig;
    }

    public void changeRecordDir(String recordDir) {
        this.recordDir = recordDir;
    }

    public void setRecordResultListener(RecordResultListener listener) {
        this.listener = listener;
    }

    public void start() {
        startTime = System.currentTimeMillis();
    }

    public void stop() {
        float seconds = (System.currentTimeMillis() - startTime) / 1000f;
        File file = new File(recordDir, "record_" + System.currentTimeMillis() + ".mp3");
        new Thread(() -> {
            if (Ffmpeg.run("-f", "lavfi", "-i", "anullsrc=r=" + recordConfig.getSampleRate() + ":cl=mono",
                    "-t", String.valueOf(seconds), file.getPath()) && listener != null) {
                new Handler(Looper.getMainLooper()).post(() -> listener.onResult(file));
            }
        }).start();
    }
}
