package com.zaltabex.libbasecoreui.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;

import com.zaltabex.libbasecoreui.BaseApplication;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class StoragePathUtil {

    /**
     * The app's folder for the files it makes, created if missing.
     */
    public static String getVideoMakeCachePath(Context context) {
        File dir = new File(context.getExternalCacheDir(), "video_make");
        dir.mkdirs();
        return dir.getPath();
    }

    /**
     * Copies the video into the public Movies folder and tells the media scanner; returns the
     * copy's path, or null when it could not be written.
     */
    public static String saveVideoToCamera(String videoPath) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        dir.mkdirs();
        File target = new File(dir, System.currentTimeMillis() + ".mp4");
        try {
            Files.copy(new File(videoPath).toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            return null;
        }
        MediaScannerConnection.scanFile(BaseApplication.getApplication(), new String[]{target.getPath()}, null, null);
        return target.getPath();
    }
}
