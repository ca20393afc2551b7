/*
 * Runs after a delete response and removes the screen's demoBean from the demo adapter. It hides
 * mIvIcon3 when no local demos remain, then selects the first remaining demo, showing its info and
 * playing its preview when that demo is remote. The response string itself is not read.
 */
package pelralix.callback;

import android.net.Uri;
import android.view.View;

import androidx.lifecycle.Observer;

import app.dubbing.VoiceDemoAdapter;

import com.talvoria.digitalhumanmodule.model.VoiceDemoBean;
import com.talvoria.digitalhumanmodule.ui.activity.PelraLixAddMaterialsActivity;

import java.util.ArrayList;
import java.util.List;

public class VoiceDeleteObserver implements Observer {
  private final PelraLixAddMaterialsActivity activity;

  public VoiceDeleteObserver(PelraLixAddMaterialsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onChanged(Object o) {
    String response = (String) o;
    VoiceDemoBean bean = activity.demoBean;
    // When no demoBean is recorded, nothing changes.
    if (bean != null) {
      VoiceDemoAdapter demoAdapter = activity.demoAdapter;
      List<VoiceDemoBean> do2remove = demoAdapter.demos;
      if (do2remove.contains(bean)) {
        do2remove.remove(bean);
      }
      activity.demoAdapter.notifyDataSetChanged();

      List<VoiceDemoBean> demos3 = activity.demoAdapter.demos;
      List<VoiceDemoBean> demos = new ArrayList<>();
      // A demo whose image starts with "http" counts as remote; only the others count as local for
      // the icon check.
      for (VoiceDemoBean dem : demos3) {
        if (!dem.getImg().startsWith("http")) {
          demos.add(dem);
        }
      }
      if (demos.isEmpty()) {
        activity.binding.mIvIcon3.setVisibility(View.GONE);
      }
      // The first remaining entry becomes current, so the list must not be empty here: get(0)
      // throws on an empty list.
      activity.currentDemo = demos3.get(0);
      activity.currentDemo.setSel(true);
      activity.showDemoInfo(activity.currentDemo);
      if (activity.currentDemo.getImg().startsWith("http")) {
        activity.binding.mIfvPhoto.setVisibility(View.GONE);
        activity.binding.mVvPreview.setVideoURI(Uri.parse(activity.currentDemo.getDemo()));
        activity.binding.mVvPreview.start();
      }
      activity.demoAdapter.notifyDataSetChanged();
    }
  }
}
