/*
 * Keeps a TextView showing the current media's stream duration while a cast session is connected,
 * and a placeholder string otherwise. Connecting registers a progress callback and ending the
 * session removes it. Every session, progress and media-status event funnels into updateText,
 * which reads the duration from the media client and formats it.
 */
package app.cast;

import android.widget.TextView;

import androidx.media3.cast.R;

import castclient.MediaClient;
import castsession.ConnectedSession;
import castui.CastViewController;
import castui.DurationFormatter;

import com.google.android.gms.cast.MediaInfo;

/**
 * Shows the stream duration of the current media in a {@link TextView}, or the invalid-duration
 * text while there is no media session.
 */

public final class StreamDurationView extends CastViewController implements MediaClient.ProgressCallback {

    public final TextView durationText;
    public final DurationFormatter durationFormatter;

    public StreamDurationView(TextView durationText, DurationFormatter formatter) {
        this.durationText = durationText;
        this.durationFormatter = formatter;
        // The placeholder is set at construction, before any session event arrives.
        durationText.setText(durationText.getContext().getString(R.string.cast_invalid_stream_duration_text));
    }

    @Override
    public final void onSessionConnected(ConnectedSession castSession) {
        super.onSessionConnected(castSession);
        if (this.mediaClient != null) {
            // progress updates every 1000 ms
            this.mediaClient.addProgressCallback(this, 1000L);
        }
        this.updateText();
    }

    @Override
    public final void onSessionEnded() {
        // The callback is removed before the client reference is cleared, because afterward there
        // is no handle to unregister it; updateText then falls to the placeholder branch.
        if (this.mediaClient != null) {
            this.mediaClient.removeProgressCallback(this);
        }
        this.mediaClient = null;
        this.updateText();
    }

    @Override
    public final void onProgressUpdated(long progressMs, long durationMs) {
        this.updateText();
    }

    @Override
    public final void onMediaStatusUpdated() {
        this.updateText();
    }

    public final void updateText() {
        if (this.mediaClient != null && this.mediaClient.hasMediaSession()) {
            long duration = this.mediaClient.getStreamDuration();
            // When the stream duration is UNKNOWN_DURATION, the client's estimated duration is
            // shown instead.
            if (duration == MediaInfo.UNKNOWN_DURATION) {
                duration = this.mediaClient.getEstimatedDuration();
            }
            this.durationText.setText(this.durationFormatter.format(duration));
        } else {
            durationText.setText(durationText.getContext().getString(R.string.cast_invalid_stream_duration_text));
        }
    }
}
