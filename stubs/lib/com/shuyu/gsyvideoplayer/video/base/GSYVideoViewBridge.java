/*
 * Stand-in for GSYVideoPlayer's GSYVideoViewBridge (the library is not served by the registry):
 * the player behind a video view.
 */
package com.shuyu.gsyvideoplayer.video.base;

public interface GSYVideoViewBridge {
    int getCurrentVideoWidth();

    int getCurrentVideoHeight();
}
