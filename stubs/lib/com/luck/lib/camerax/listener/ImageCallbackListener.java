/*
 * Stand-in for LuckSiege camerax's ImageCallbackListener (io.github.lucksiege:camerax; see
 * CustomCameraView).
 */
package com.luck.lib.camerax.listener;

import android.widget.ImageView;

public interface ImageCallbackListener {
    /** Shows the picture just taken (url is its path) in the camera view's preview. */
    void onLoadImage(String url, ImageView imageView);
}
