/*
 * Loops the cut-video preview. When playback reaches the end, the video view rewinds to the start
 * and plays again.
 */
package app.cutvideo.listeners;

import android.media.MediaPlayer;

import com.talvoria.aiface.playmethod.CutVideoActivity;

import app.databinding.CutVideoBinding;

public class LoopPlaybackListener implements MediaPlayer.OnCompletionListener {

	public final CutVideoActivity activity;

	public LoopPlaybackListener(CutVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		((CutVideoBinding)activity.binding).videoView.seekTo(0);
		((CutVideoBinding)activity.binding).videoView.start();
	}
}
