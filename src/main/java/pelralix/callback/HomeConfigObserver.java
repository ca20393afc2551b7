/*
 * Applies the home screen's voice configuration. It sets three numeric limits parsed from strings,
 * the default voice items, the base video URL and cover image, and saves a default result image in
 * MMKV under "dhDefaultImg". It then plays the base video if a cached file exists. Otherwise the
 * view model downloads it into a "dhVideo" media folder, and the screen's video handler receives
 * the outcome.
 */
package pelralix.callback;

import androidx.lifecycle.Observer;

import app.common.ImageLoader;
import app.common.MediaUtils;

import com.tencent.mmkv.MMKV;
import com.talvoria.digitalhumanmodule.model.VoiceConfigResultBean;
import com.talvoria.digitalhumanmodule.ui.activity.PelraLixHomeActivity;

import java.io.File;
import java.util.ArrayList;

public class HomeConfigObserver implements Observer {
  private final PelraLixHomeActivity activity;

  public HomeConfigObserver(PelraLixHomeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onChanged(Object o) {
    VoiceConfigResultBean configResultBean = (VoiceConfigResultBean) o;
    String voiceTimeMin = configResultBean.getConfig_set().getVoice_time_min();
    // Each limit string has to parse as an integer; Integer.valueOf throws NumberFormatException
    // for values such as "5.5" or an empty string.
    activity.minRecordSeconds = Integer.valueOf(voiceTimeMin);
    String voiceTimeLimit = configResultBean.getConfig_set().getVoice_time_limit();
    activity.maxRecordSeconds = Integer.valueOf(voiceTimeLimit);
    String wordLimit = configResultBean.getConfig_set().getWord_limit();
    activity.maxVideoSeconds = Integer.valueOf(wordLimit);
    activity.voiceItems = (ArrayList) configResultBean.getVoice_default();
    activity.videoUrl = configResultBean.getConfig_set().getBase_video();
    String dhDefaultImg = configResultBean.getConfig_set().getResult_default_img();
    MMKV mmkv = MMKV.defaultMMKV();
    mmkv.encode("dhDefaultImg", dhDefaultImg);
    String videoImgUrl = configResultBean.getConfig_set().getBase_video_img();
    ImageLoader.loadUrl(activity.getApplicationContext(), videoImgUrl, activity.binding.ivCover);
    File destFile = activity.getCachedVideoFile(activity.videoUrl);
    if (destFile.exists()) {
      PelraLixHomeActivity.playVideo(activity);
    } else {
      String videoUrl = activity.videoUrl;
      File videoDir = new File(MediaUtils.getFilePath(activity, "dhVideo"));
      // mkdirs also creates missing parent folders, so the target folder exists before
      // downloadFile is called.
      if (!videoDir.exists()) {
        videoDir.mkdirs();
      }
      activity.viewModel.downloadFile(
              videoUrl, videoDir.getPath(), activity, activity.videoHandler);
    }
  }
}
