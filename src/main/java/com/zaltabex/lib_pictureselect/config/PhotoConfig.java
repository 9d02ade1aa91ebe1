package com.zaltabex.lib_pictureselect.config;

public class PhotoConfig {

    /**
     * What the picker lists.
     */
    public enum Mode {
        PHOTO,
        VIDEO
    }
}
