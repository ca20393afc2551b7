/*
 * Stand-in for GSYVideoPlayer's VideoAllCallBack (the library is not served by the registry):
 * the playback events the app listens to.
 */
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {
    void onStartPrepared(String url, Object... objects);

    void onPrepared(String url, Object... objects);

    void onAutoComplete(String url, Object... objects);

    void onPlayError(String url, Object... objects);
}
