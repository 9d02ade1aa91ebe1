/*
 * The builder collects mode and counts, then listener() stores the callback in a static field and
 * starts PhotoSelectActivity with the other values as extras. The activity reads that static field
 * back when the user confirms. Because the field is shared, opening a second picker replaces the
 * first one's listener.
 */
package com.zaltabex.lib_pictureselect;

import android.app.Activity;
import android.content.Intent;

import com.zaltabex.lib_pictureselect.config.PhotoConfig;
import com.zaltabex.lib_pictureselect.entity.SelectMediaEntity;
import com.zaltabex.lib_pictureselect.interfaces.OnSelectResultListener;
import com.zaltabex.lib_pictureselect.ui.PhotoSelectActivity;

import java.util.List;

/**
 * Opens the media picker. listener(...) ends the chain and opens it; the picks go to that listener.
 */
public class PhotoSelectorBuilder {
    /**
     * The listener of the picker that is open.
     */
    public static OnSelectResultListener<List<SelectMediaEntity>> resultListener;
    private final Activity activity;
    private PhotoConfig.Mode mode = PhotoConfig.Mode.PHOTO;
    /**
     * Both counts start at 1, meaning a single pick, until minCount or maxCount changes them.
     * PhotoSelectActivity falls back to the same 1 when an extra is absent.
     */
    private int minCount = 1;
    private int maxCount = 1;

    private PhotoSelectorBuilder(Activity activity) {
        this.activity = activity;
    }

    public static PhotoSelectorBuilder builder(Activity activity) {
        return new PhotoSelectorBuilder(activity);
    }

    public PhotoSelectorBuilder mode(PhotoConfig.Mode mode) {
        this.mode = mode;
        return this;
    }

    public PhotoSelectorBuilder minCount(int minCount) {
        this.minCount = minCount;
        return this;
    }

    public PhotoSelectorBuilder maxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public void listener(OnSelectResultListener<List<SelectMediaEntity>> listener) {
        // The listener is stored before startActivity, so it is in place by the time the picker's
        // confirm button can call it.
        resultListener = listener;
        activity.startActivity(new Intent(activity, PhotoSelectActivity.class)
                .putExtra(PhotoSelectActivity.MODE, mode)
                .putExtra(PhotoSelectActivity.MIN_COUNT, minCount)
                .putExtra(PhotoSelectActivity.MAX_COUNT, maxCount));
    }
}
