/*
 * Holds two route path constants, each built by appending its name to PREFIX, e.g.
 * "/makegif/route/PIC_MAKE_GIF_ACTIVITY".
 */
package com.zaltabex.module_route;

public class MakeGifModuleRoute {
    private static final String PREFIX ="/makegif/route/";
    /*****************PIC_MAKE_GIF_ACTIVITY*********************/
    public static final String PIC_MAKE_GIF_ACTIVITY = PREFIX+"PIC_MAKE_GIF_ACTIVITY";
    /******************DISPLAY_FRAMES_ACTIVITY********************/
    public static final String DISPLAY_FRAMES_ACTIVITY = PREFIX+"DISPLAY_FRAMES_ACTIVITY";
}
