/*
 * Wraps a single MediaPlayer. Each control method does nothing before init has created the player.
 */
package app.utils;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.Surface;

public class VideoPlayer {
    public MediaPlayer player;

    public void init(SurfaceTexture surfaceTexture, boolean skipSurface) {
        // Re-initialising releases the previous player first, so only one native player is held.
        if (this.player != null) this.player.release();
        MediaPlayer mediaPlayer = new MediaPlayer();
        this.player = mediaPlayer;
        // With skipSurface true, the player gets no output surface.
        if (!skipSurface) {
            try {
                Surface surface = new Surface(surfaceTexture);
                mediaPlayer.setSurface(surface);
                // The player keeps the surface it was given, so this wrapper's handle can be
                // released at once.
                surface.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void seekTo(int ms) {
        if (this.player != null) this.player.seekTo(ms);
    }

    public void pause() {
        // The isPlaying guards make pause and play no-ops when already in that state.
        if (this.player != null && this.player.isPlaying()) this.player.pause();
    }

    public void stop() {
        if (this.player != null) this.player.stop();
    }

    public void reset() {
        if (this.player != null) this.player.reset();
    }

    public void play() {
        if (this.player != null && !this.player.isPlaying()) this.player.start();
    }
}
