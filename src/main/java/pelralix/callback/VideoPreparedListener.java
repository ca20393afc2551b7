/*
 * Runs when the result video is prepared: it hides the cover image and resizes the video view to
 * the largest centred size inside the surface layout that keeps the video's aspect ratio.
 */
package pelralix.callback;

import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.talvoria.digitalhumanmodule.ui.activity.DHAIMakeResultActivity;

public class VideoPreparedListener implements android.media.MediaPlayer.OnPreparedListener {
  private final DHAIMakeResultActivity activity;

  public VideoPreparedListener(DHAIMakeResultActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPrepared(android.media.MediaPlayer mediaPlayer) {
    activity.binding.coverImage.setVisibility(View.GONE);
    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) activity.binding.videoView.getLayoutParams();

    // Fit the video into the surface area while keeping its aspect ratio
    float videoWidth = mediaPlayer.getVideoWidth();
    float videoHeight = mediaPlayer.getVideoHeight();
    float viewWidth = activity.binding.surfaceLayout.getWidth();
    float viewHeight = activity.binding.surfaceLayout.getHeight();
    float videoFactor = videoWidth / videoHeight;
    float viewFactor = viewWidth / viewHeight;

    // Example: a 1920×1080 video (≈1.78) in a 1080×1920 layout (0.5625) is wider, so the view gets
    // width 1080 and height 1080/1.78 ≈ 607. A 720×1280 video (0.5625) in a 1080×1080 layout is
    // narrower, so it gets width ≈ 607 and height 1080.
    if (videoFactor > viewFactor) {
      lp.width = activity.binding.surfaceLayout.getWidth();
      lp.height = (int) (viewWidth / videoFactor);
    } else {
      lp.width = (int) (viewHeight * videoFactor);
      lp.height = activity.binding.surfaceLayout.getHeight();
    }
    lp.gravity = Gravity.CENTER;
    activity.binding.videoView.setLayoutParams(lp);
  }
}
