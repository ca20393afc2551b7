package pelralix.callback;

import android.media.MediaPlayer;
import android.view.View;

import com.talvoria.digitalhumanmodule.ui.activity.PelraLixHomeActivity;

/**
 * The home screen's sample video is ready: the cover over it is hidden.
 */
public class VideoPreparedListener2 implements MediaPlayer.OnPreparedListener {
    public final PelraLixHomeActivity activity;

    public VideoPreparedListener2(PelraLixHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        activity.binding.ivCover.setVisibility(View.GONE);
    }
}
