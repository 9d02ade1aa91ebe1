package com.galtalio.module_make_gif.gif;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bumptech.glide.gifencoder.AnimatedGifEncoder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Encodes frames into an endlessly looping GIF. Frames over 720*720 pixels in area are halved in
 * each side, as DisplayFramesActivity does.
 */
public class GifMaker {
    /**
     * Delay of each frame, in seconds.
     */
    private final int delay;
    private OnGifListener onGifListener;

    public GifMaker(int delay) {
        this.delay = delay;
    }

    public void setOnGifListener(OnGifListener onGifListener) {
        this.onGifListener = onGifListener;
    }

    /**
     * Null frames are skipped. With no frame left nothing is written and the result is false; a
     * write error is a false result too, and is then thrown.
     */
    public boolean makeGif(List<Bitmap> source, String outputPath) throws IOException {
        int count = 0;
        AnimatedGifEncoder encoder = new AnimatedGifEncoder();
        try (OutputStream out = new FileOutputStream(outputPath)) {
            encoder.start(out);
            encoder.setRepeat(0);
            encoder.setDelay(delay * 1000);
            for (int i = 0; i < source.size(); i++) {
                Bitmap bitmap = source.get(i);
                if (bitmap == null) {
                    continue;
                }
                if (bitmap.getWidth() * bitmap.getHeight() > 720 * 720) {
                    bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2, true);
                }
                encoder.addFrame(bitmap);
                count++;
                if (onGifListener != null) {
                    onGifListener.onMake(i + 1, source.size());
                }
            }
            encoder.finish();
        } catch (IOException e) {
            if (onGifListener != null) {
                onGifListener.onResult(false);
            }
            throw e;
        }
        boolean success = count > 0;
        if (!success) {
            new File(outputPath).delete();
        }
        if (onGifListener != null) {
            onGifListener.onResult(success);
        }
        return success;
    }

    /**
     * The files are decoded in list order; one that is not an image is skipped.
     */
    public boolean makeGifFromFile(List<File> files, String outputPath) throws IOException {
        List<Bitmap> bitmaps = new ArrayList<>();
        for (File file : files) {
            bitmaps.add(BitmapFactory.decodeFile(file.getPath()));
        }
        return makeGif(bitmaps, outputPath);
    }

    public interface OnGifListener {
        void onResult(boolean success);

        void onMake(int index, int size);
    }
}
