/*
 * Stand-in for LuckSiege camerax's CameraListener (io.github.lucksiege:camerax; see CustomCameraView).
 */
package com.luck.lib.camerax.listener;

public interface CameraListener {
    /** The picture is saved; url is its path. */
    void onPictureSuccess(String url);

    void onRecordSuccess(String url);

    void onError(int videoCaptureError, String message, Throwable cause);
}
