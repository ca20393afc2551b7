/*
 * Media player error listener that handles nothing and ignores its activity argument. Returning
 * false lets MediaPlayer go on to call its completion listener, as the platform does for unhandled
 * errors.
 */
package pelralix.callback;

import android.media.MediaPlayer;

import com.talvoria.digitalhumanmodule.ui.activity.DHAIMakeResultActivity;

public class VideoErrorListener implements android.media.MediaPlayer.OnErrorListener {
  public VideoErrorListener(DHAIMakeResultActivity activity) {
  }

  @Override
  public boolean onError(android.media.MediaPlayer mp, int what, int extra) {
    return false;
  }
}
