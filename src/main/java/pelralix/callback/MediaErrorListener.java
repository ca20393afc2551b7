/*
 * Error listener that resets the add-materials screen to its not-playing state when the media
 * player fails.
 */
package pelralix.callback;

import android.media.MediaPlayer;

import com.talvoria.digitalhumanmodule.ui.activity.PelraLixAddMaterialsActivity;

public class MediaErrorListener implements MediaPlayer.OnErrorListener {
    public final PelraLixAddMaterialsActivity activity;

    public MediaErrorListener(PelraLixAddMaterialsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        activity.setPlayingState(false);
        // Returning false marks the error as unhandled, so MediaPlayer then calls the completion
        // listener.
        return false;
    }
}
