/*
 * Loads a finished work into the result screen. The work's result URL is kept in statusText and
 * given to the screen's player as its data source, and the work's image is shown as a cover.
 * Preparation is asynchronous, and its callback combines the screen's layout fitting with a
 * conditional start.
 */
package pelralix.callback;

import android.media.MediaPlayer;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import app.common.ImageLoader;

import app.utils.VideoPlayer;

import com.talvoria.digitalhumanmodule.model.DHUserWorkBean;
import com.talvoria.digitalhumanmodule.ui.activity.DHAIMakeResultActivity;

import java.io.IOException;

public class ResultVideoObserver implements Observer {
  private final DHAIMakeResultActivity activity;

  public ResultVideoObserver(DHAIMakeResultActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onChanged(Object o) {
    DHUserWorkBean createBean = (DHUserWorkBean) o;
    activity.statusText = createBean.getResult_url();
    activity.binding.coverImage.setVisibility(View.VISIBLE);
    ImageLoader.loadUrl(activity.getApplicationContext(), createBean.getImg(), activity.binding.coverImage);
    VideoPlayer player = activity.player;
    String url = activity.statusText;
    try {
      MediaPlayer mediaPlayer = player.player;
      // Without an underlying MediaPlayer nothing is prepared, so the cover stays visible.
      if (mediaPlayer != null) {
        mediaPlayer.setDataSource(url);
        // prepareAsync() returns at once; when the source is ready the screen's own prepared
        // listener still hides the cover and fits the view, then playback starts if the screen
        // is still in front.
        VideoPreparedListener fitListener = new VideoPreparedListener(activity);
        // Setting this replaces any prepared listener registered earlier on the same MediaPlayer,
        // which is why the fitting listener is called from inside it.
        mediaPlayer.setOnPreparedListener(mp -> {
          fitListener.onPrepared(mp);
          if (activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            player.play();
          }
        });
        player.player.prepareAsync();
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
  }
}
