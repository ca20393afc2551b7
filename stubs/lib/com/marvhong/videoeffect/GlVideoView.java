/*
 * Stand-in for GlVideoView of marvhong's VideoEffect library (not served on a registry): the
 * library's view is a GLSurfaceView that makes a texture on its GL thread, hands it to the app as
 * a SurfaceTexture and draws it through a filter. Here a TextureView shows a SurfaceTexture made
 * at init, without filters, and hands it to the app at once.
 */
package com.marvhong.videoeffect;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;

public class GlVideoView extends TextureView {
    public GlVideoView(Context context) {
        super(context);
    }

    public GlVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(IVideoSurface videoSurface) {
        SurfaceTexture surfaceTexture = new SurfaceTexture(false);
        setSurfaceTexture(surfaceTexture);
        videoSurface.onCreated(surfaceTexture);
    }
}
