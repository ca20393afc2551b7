/*
 * Stand-in for GSYVideoPlayer's GSYVideoType (com.shuyu:GSYVideoPlayer is not served by the
 * registry): the process-wide scale type of the video render.
 */
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {
    /** Fit the video inside the view, keeping its aspect ratio. */
    public static final int SCREEN_TYPE_DEFAULT = 0;
    /** Fill the view, cropping the video, keeping its aspect ratio. */
    public static final int SCREEN_TYPE_FULL = 4;

    private static int showType = SCREEN_TYPE_DEFAULT;

    public static int getShowType() {
        return showType;
    }

    public static void setShowType(int type) {
        showType = type;
    }
}
