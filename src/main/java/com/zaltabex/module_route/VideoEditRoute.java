/*
 * Collects the video-editing route paths, nearly all formed as PREFIX plus a suffix (e.g.
 * "/videoedit/VideoEditActivity"), along with three unprefixed keys and the Action enum. Each
 * field is a static final String built only from constants, so it is a compile-time constant. The
 * compiler copies it into every class that reads it, so changing a value means rebuilding those
 * classes. Nothing here holds state or runs code beyond these initializers.
 */
package com.zaltabex.module_route;

public class VideoEditRoute {
    /**
     * Every prefixed path below starts with this value, so all of them share the first segment
     * "videoedit". Changing it moves every one of those routes at once.
     */
    private static final String PREFIX ="/videoedit/";
    /*****************注意，注意，注意ARouter混淆的问题********************/
    public static final String VIDEO_MODEL_PROVIDER = PREFIX+"VIDEO_MODEL_PROVIDER";
    /*****************VIDEO_EDIT_ACTIVITY********************/
    public static final String VIDEO_EDIT_ACTIVITY = PREFIX+"VideoEditActivity";
    /*****************DRAFTS_LOCAL_ACTIVITY********************/
    public static final String DRAFTS_LOCAL_ACTIVITY = PREFIX+"DraftsLocalActivity";

    /*****************FRAGMENT_VIDEO_FILTER********************/
    public static final String FRAGMENT_VIDEO_FILTER = PREFIX+"FRAGMENT_VIDEO_FILTER";
    /**
     * Its suffix matches the constant name, giving "/videoedit/FRAGMENT_VIDEO_SUBTITLE". The
     * activity paths above use class-style suffixes such as "VideoEditActivity" instead.
     */
    public static final String FRAGMENT_VIDEO_SUBTITLE = PREFIX+"FRAGMENT_VIDEO_SUBTITLE";
    public static final String FRAGMENT_VIDEO_STICKER = PREFIX+"FRAGMENT_VIDEO_STICKER";

    public static final String FRAGMENT_VIDEO_CROP = PREFIX+"FRAGMENT_VIDEO_CROP";
    public static final String FRAGMENT_VIDEO_COVER = PREFIX+"FRAGMENT_VIDEO_COVER";
    /*****************VIDEO_FRAGMENT_SUBTITLE********************/
    public static final String VIDEO_SUBTITLE = PREFIX+"VIDEO_SUBTITLE";
    /**
     * VIDEO_SUBTITLE, VIDEO_FRAGMENT_SUBTITLE and FRAGMENT_VIDEO_SUBTITLE have different suffixes,
     * so the three strings are distinct paths and none can stand in for another.
     */
    public static final String VIDEO_FRAGMENT_SUBTITLE = PREFIX+"VIDEO_FRAGMENT_SUBTITLE";
    /*****************VIDEO_FRAGMENT_STICKER********************/
    public static final String VIDEO_STICKER = PREFIX+"VIDEO_STICKER";
    public static final String VIDEO_FRAGMENT_STICKER = PREFIX+"VIDEO_FRAGMENT_STICKER";
    /*****************VIDEO_FRAGMENT_FILTER********************/
    public static final String VIDEO_FILTER = PREFIX+"VIDEO_FILTER";
    public static final String VIDEO_FRAGMENT_FILTER = PREFIX+"VIDEO_FRAGMENT_FILTER";
    /******************VIDEO_FRAGMENT_DUBBING*******************/
    public static final String VIDEO_DUBBING = PREFIX+"VIDEO_DUBBING";
    public static final String VIDEO_FRAGMENT_DUBBING = PREFIX+"VIDEO_FRAGMENT_DUBBING";
    /******************VIDEO_FRAGMENT_BIANSU********************/
    public static final String VIDEO_BIANSU = PREFIX+"VIDEO_BIANSU";
    public static final String VIDEO_FRAGMENT_BIANSU = PREFIX+"VIDEO_FRAGMENT_BIANSU";
    /******************VIDEO_FRAGMENT_EFFECY********************/
    public static final String VIDEO_EFFECY = PREFIX + "VIDEO_EFFECY";
    public static final String VIDEO_FRAGMENT_EFFECY = PREFIX+"VIDEO_FRAGMENT_EFFECY";
    /******************FRAGMENT_VIDEO_SPEED********************/
    public static final String FRAGMENT_VIDEO_SPEED = PREFIX + "FRAGMENT_VIDEO_SPEED";
    /******************FRAGMENT_VIDEO_REVERSE********************/
    public static final String FRAGMENT_VIDEO_REVERSE = PREFIX + "FRAGMENT_VIDEO_REVERSE";
    /******************FRAGMENT_VIDEO_COMPRESS********************/
    public static final String FRAGMENT_VIDEO_COMPRESS = PREFIX + "FRAGMENT_VIDEO_COMPRESS";
    /******************FRAGMENT_VIDEO_ROTATE********************/
    public static final String FRAGMENT_VIDEO_ROTATE = PREFIX + "FRAGMENT_VIDEO_ROTATE";
    /******************FRAGMENT_VIDEO_JINGXIANG********************/
    public static final String FRAGMENT_VIDEO_JINGXIANG = PREFIX + "FRAGMENT_VIDEO_JINGXIANG";
    /******************FRAGMENT_VIDEO_PINJIE********************/
    public static final String FRAGMENT_VIDEO_PINJIE = PREFIX + "FRAGMENT_VIDEO_PINJIE";
    public static final String FRAGMENT_VIDEO_MV = PREFIX + "FRAGMENT_VIDEO_MV";


    /*****************SELECT_MUSIC_ACTIVITY********************/
    public static final String SELECT_MUSIC_ACTIVITY = PREFIX + "SelectMusicActivity";
    public static final String SELECT_MUSIC_FRAGMENT = PREFIX + "SelectMusicFragment";

    /*****************ADD_SUBTITLE_ACTIVITY********************/
    public static final String ADD_SUBTITLE_ACTIVITY = PREFIX + "AddSubtitleActivity";
    public static final String ADD_HOME_SUBTITLE_ACTIVITY = PREFIX + "AddHomeSubtitleActivity";
    /******************VIDEO_FRAGMENT_MOSAIC********************/
    public static final String VIDEO_MOSAIC = PREFIX + "VIDEO_MOSAIC";
    public static final String VIDEO_FRAGMENT_MOSAIC = PREFIX + "VIDEO_FRAGMENT_MOSAIC";
    /******************VIDEO_FRAGMENT_QINGJIANJI********************/
    public static final String VIDEO_QINGJIANJI = PREFIX + "QINGJIANJI";
    /**
     * The constant just above drops "VIDEO_" from its value, giving "/videoedit/QINGJIANJI", while
     * this one keeps its full name. Code that rebuilt paths from constant names would miss the
     * former.
     */
    public static final String VIDEO_FRAGMENT_QINGJIANJI = PREFIX + "VIDEO_FRAGMENT_QINGJIANJI";

    /**
     * These three carry no PREFIX, so each value equals its name exactly, e.g. "IS_FROM_DRAFTS".
     * They are plain keys, not route paths.
     */
    public static final String ACTION_NAME = "ACTION_NAME";
    public static final String TITLE_NAME = "TITLE_NAME";
    public static final String IS_FROM_DRAFTS = "IS_FROM_DRAFTS";

    /**
     * Enum values are identified by spelling and declaration order. Renaming or reordering them
     * changes what any stored or passed name() or ordinal() maps to.
     */
    public enum Action{
        SHORT_GUSHI_VIDEO,
        SHORT_TEXT_VIDEO,
        SHORT_JIANYING_VIDEO,
        SHORT_BIANSHENG_VIDEO,
        SHORT_DUOGE_VIDEO,
        SHORT_SUBTITLE_VIDEO,
        SHORT_TEXIAO_VIDEO,
        SHORT_HUAZHONGHUA_VIDEO,
        SHORT_TUYA_VIDEO,
        SHORT_MV_VIDEO,
        /**
         * From here on the values carry TOOL_ and those above carry SHORT_. Ordinals run 0 to 9
         * for the ten SHORT_ values and 10 to 24 for the fifteen TOOL_ values.
         */
        TOOL_VIDEO_COMPRESS,
        TOOL_VIDEO_SUBTITLE,
        TOOL_VIDEO_STICKER,
        TOOL_VIDEO_FILTER,
        TOOL_VIDEO_CROP,
        TOOL_VIDEO_PIANDUAN_EDIT,
        TOOL_VIDEO_COVER,
        TOOL_VIDEO_DAOFANG,
        TOOL_VIDEO_TRANSITION,
        TOOL_VIDEO_TIAOSE,
        TOOL_VIDEO_SPEED,
        TOOL_VIDEO_DUBBING,
        TOOL_VIDEO_PINJIE,
        TOOL_VIDEO_ROTATE,
        TOOL_VIDEO_JINGXIANG
    }
}
