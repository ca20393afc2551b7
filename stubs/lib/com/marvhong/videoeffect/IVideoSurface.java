/*
 * Stand-in for IVideoSurface of marvhong's VideoEffect library (not served; see GlVideoView).
 */
package com.marvhong.videoeffect;

import android.graphics.SurfaceTexture;

public interface IVideoSurface {
    /** The texture a player may now draw into. */
    void onCreated(SurfaceTexture surfaceTexture);
}
