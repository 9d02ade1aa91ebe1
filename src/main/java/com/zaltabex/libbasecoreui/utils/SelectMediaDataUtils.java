/*
 * Holds one process-wide list of picked media clips, shared between screens. All access is
 * synchronized on the single instance.
 */
package com.zaltabex.libbasecoreui.utils;

import com.zaltabex.lib_pictureselect.entity.SelectMediaEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The clips picked for the video editor, shared between its screens.
 */
public class SelectMediaDataUtils {
    private static final SelectMediaDataUtils INSTANCE = new SelectMediaDataUtils();
    /**
     * Only the setter and adder change this list. The getter hands out copies.
     */
    private final List<SelectMediaEntity> clipMediaList = new ArrayList<>();

    public static SelectMediaDataUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Replaces the contents: after a set of two clips, the list holds exactly those two.
     */
    public synchronized void setClipMediaList(List<SelectMediaEntity> list) {
        clipMediaList.clear();
        clipMediaList.addAll(list);
    }

    /**
     * Appends to whatever is already held; duplicates are kept.
     */
    public synchronized void addClipMediaList(List<SelectMediaEntity> list) {
        clipMediaList.addAll(list);
    }

    public synchronized List<SelectMediaEntity> getClipMediaList() {
        // Returns a snapshot, so changes to the returned list do not reach the shared one.
        return new ArrayList<>(clipMediaList);
    }
}
