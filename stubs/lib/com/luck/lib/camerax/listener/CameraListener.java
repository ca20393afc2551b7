/*
 * Stand-in for LuckSiege camerax's CameraListener (io.github.lucksiege:camerax; see CustomCameraView).
 */
package com.luck.lib.camerax.listener;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface CameraListener {
    /** The picture is saved; url is its path. */
    void onPictureSuccess(@NonNull String url);

    void onRecordSuccess(@NonNull String url);

    void onError(int videoCaptureError, @NonNull String message, @Nullable Throwable cause);
}
