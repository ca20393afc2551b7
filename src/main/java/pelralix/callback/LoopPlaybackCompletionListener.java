/*
 * Completion listener that loops the preview video: when playback ends it seeks back to the start
 * and plays again.
 */
package pelralix.callback;

import android.media.MediaPlayer;

import com.talvoria.digitalhumanmodule.ui.activity.PelraLixAddMaterialsActivity;

public class LoopPlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final PelraLixAddMaterialsActivity activity;

    public LoopPlaybackCompletionListener(PelraLixAddMaterialsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // The seek to 0 comes first so that start resumes from the beginning.
        activity.binding.mVvPreview.seekTo(0);
        activity.binding.mVvPreview.start();
    }
}
