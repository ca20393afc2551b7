/*
 * Reacts to a new source path on the materials screen. It switches the layout to preview mode,
 * builds a range seek bar for choosing the clip, and restarts audio playback of that path. The
 * clip limits come from the screen's "min" and "max" intent extras in seconds (defaults 5 and 20),
 * are converted to milliseconds and stored on the screen, and the clip end starts at the maximum.
 */
package pelralix.callback;

import android.view.View;

import androidx.lifecycle.Observer;

import app.cast.TimeFormatter;

import com.talvoria.digitalhumanmodule.ui.activity.PelraLixAddMaterialsActivity;
import com.talvoria.libbase.view.CutRangeSeekBar;

public class CutRangeObserver implements Observer {
  private final PelraLixAddMaterialsActivity activity;

  public CutRangeObserver(PelraLixAddMaterialsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onChanged(Object path) {
    String picturePath = (String) path;
    activity.sourcePath = picturePath;
    activity.binding.mFlContainer.setVisibility(View.INVISIBLE);
    activity.binding.mFlPreview.setVisibility(View.VISIBLE);
    activity.binding.mIvIcon1.setVisibility(View.VISIBLE);
    activity.binding.mBtnFirst.setVisibility(View.VISIBLE);
    activity.minClipMs = activity.getIntent().getIntExtra("min", 5) * 1000L;
    activity.clipEndMs = activity.maxClipMs = activity.getIntent().getIntExtra("max", 20) * 1000L;
    // A source at least as long as the minimum gets a bar over its whole duration, with 0 to
    // maxClipMs selected. Example: a 30 s file with max 20 selects 0–20 s, the centre shows "20s",
    // and the tip pairs the formatted 20 with the formatted 30.
    if (activity.totalDurationMs >= activity.minClipMs) {
      activity.cutSeekBar = new CutRangeSeekBar(activity, 0L, activity.totalDurationMs);
      activity.cutSeekBar.setSelectedMinValue(0L);
      activity.cutSeekBar.setSelectedMaxValue(activity.maxClipMs);
      long centerT = activity.totalDurationMs < activity.maxClipMs ? activity.totalDurationMs : activity.maxClipMs;
      activity.cutSeekBar.setCenterText(centerT / 1000 + "s");
      String s = String.format(
              "%s/%s",
              TimeFormatter.formatSeconds(centerT / 1000)
              , TimeFormatter.formatSeconds(activity.totalDurationMs / 1000));
      activity.binding.mTvTip.setText(s);
    } else {
      // A source shorter than the minimum gets a bar stretched to minClipMs with that whole span
      // selected, while the labels show the real length. Example: a 3 s file with min 5 gives a
      // 0–5 s bar labelled "3s", and the tip pairs the formatted 3 with itself.
      activity.cutSeekBar = new CutRangeSeekBar(activity, 0L, activity.minClipMs);
      activity.cutSeekBar.setSelectedMinValue(0L);
      activity.cutSeekBar.setSelectedMaxValue(activity.minClipMs);
      activity.cutSeekBar.setCenterText(activity.totalDurationMs / 1000 + "s");
      String s = String.format(
              "%s/%s",
              TimeFormatter.formatSeconds(activity.totalDurationMs / 1000)
              , TimeFormatter.formatSeconds(activity.totalDurationMs / 1000));
      activity.binding.mTvTip.setText(s);
    }
    activity.cutSeekBar.setMin_cut_time(activity.minClipMs);
    activity.cutSeekBar.setNotifyWhileDragging(true);
    activity.cutSeekBar.setOnRangeSeekBarChangeListener(activity.seekBarListener);
    activity.cutSeekBar.setShowCenter(true);
    // Old children of mLlActions are removed before the new bar is added, so repeated paths never
    // stack several bars.
    activity.binding.mLlActions.removeAllViews();
    activity.binding.mLlActions.addView(activity.cutSeekBar);
    activity.audioPlayer.pause();
    activity.audioPlayer.reset();
    activity.playAudioFile(activity.sourcePath, false);
    activity.setPlayingState(true);
  }
}
