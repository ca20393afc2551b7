/*
 * Once the media player is prepared, installs a seek-complete listener. That listener resumes
 * playback after each seek unless the user is still scrolling.
 */
package app.cutvideo.listeners;

import android.media.MediaPlayer;

import com.talvoria.aiface.playmethod.CutVideoActivity;

public class PreparedListener implements MediaPlayer.OnPreparedListener {
    public final CutVideoActivity activity;

    public PreparedListener(CutVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mp) {
                // Skipping the resume while scrolling keeps playback from restarting between the
                // successive seeks that scrolling produces.
                if (!activity.scrolling) {
                    activity.resumePlayback();
                }
            }
        });
    }
}
