/*
 * Seek-complete listener that sets the add-materials screen to its not-playing state each time a
 * seek on the media player finishes.
 */
package pelralix.callback;

import android.media.MediaPlayer;

import com.talvoria.digitalhumanmodule.ui.activity.PelraLixAddMaterialsActivity;

public class MediaSeekCompleteListener implements MediaPlayer.OnSeekCompleteListener {
    public final PelraLixAddMaterialsActivity activity;

    public MediaSeekCompleteListener(PelraLixAddMaterialsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        activity.setPlayingState(false);
    }
}
