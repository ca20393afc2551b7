package pelralix.callback;

import android.media.MediaPlayer;

import com.talvoria.digitalhumanmodule.ui.activity.PelraLixHomeActivity;

/**
 * The home screen's sample video loops: it starts again from the beginning when it ends.
 */
public class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final PelraLixHomeActivity activity;

    public VideoCompletionListener(PelraLixHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.binding.videoView.seekTo(0);
        activity.binding.videoView.start();
    }
}
