package com.zaltabex.lib_pictureselect.entity;

/**
 * A picked photo or video.
 */
public class SelectMediaEntity {
    private final String targetPath;
    private final String androidQPath;
    private final long duration;
    private final int width;
    private final int height;

    /**
     * @param targetPath   the file's path
     * @param androidQPath its content URI
     * @param duration     in ms, 0 for a photo
     */
    public SelectMediaEntity(String targetPath, String androidQPath, long duration, int width, int height) {
        this.targetPath = targetPath;
        this.androidQPath = androidQPath;
        this.duration = duration;
        this.width = width;
        this.height = height;
    }

    public String getTargetPath() {
        return targetPath;
    }

    public String getAndroidQPath() {
        return androidQPath;
    }

    public long getDuration() {
        return duration;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
