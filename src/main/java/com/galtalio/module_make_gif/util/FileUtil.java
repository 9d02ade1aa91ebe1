package com.galtalio.module_make_gif.util;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;

import com.zaltabex.libbasecoreui.BaseApplication;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class FileUtil {

    /**
     * The app's folder for GIFs not yet saved, ending in a separator.
     */
    public static String getGifTempPath() {
        return makeDirs(new File(BaseApplication.getApplication().getExternalCacheDir(), "gif_temp"));
    }

    /**
     * The public Pictures folder that saved GIFs go to, ending in a separator.
     */
    public static String getGifPath() {
        return makeDirs(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
    }

    private static String makeDirs(File dir) {
        dir.mkdirs();
        return dir.getPath() + File.separator;
    }

    public static boolean copyFile(String oldPath, String newPath) {
        try {
            Files.copy(new File(oldPath).toPath(), new File(newPath).toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Tells the media scanner, so that the gallery shows the new picture.
     */
    public static void notifyPic(String path, Context context) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }

    /**
     * Deletes a file, or a folder with all it holds.
     */
    public static void deleteFileWithPath(String path) {
        if (path == null) {
            return;
        }
        File file = new File(path);
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFileWithPath(child.getPath());
            }
        }
        file.delete();
    }
}
