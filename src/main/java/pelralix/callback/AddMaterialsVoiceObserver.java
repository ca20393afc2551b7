/*
 * Turns an observed list of voice config entries into demo items and inserts them ahead of the
 * demos already in the materials screen's adapter, then selects the first item. That item's image
 * decides two things: whether it is stored as the user image or as the local path in the screen's
 * intent params, and whether a preview video starts. The adapter is refreshed last.
 */
package pelralix.callback;

import android.net.Uri;
import android.view.View;

import androidx.lifecycle.Observer;

import com.talvoria.digitalhumanmodule.model.VoiceDemoBean;
import com.talvoria.digitalhumanmodule.ui.activity.PelraLixAddMaterialsActivity;
import com.talvoria.libbase.db.UshowDHConfigEntity;

import java.util.ArrayList;
import java.util.List;

public class AddMaterialsVoiceObserver implements Observer {
  private final PelraLixAddMaterialsActivity activity;

  public AddMaterialsVoiceObserver(PelraLixAddMaterialsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onChanged(Object o) {
    List<UshowDHConfigEntity> voices = (List<UshowDHConfigEntity>) o;
    // A null list leaves the screen untouched.
    if (voices != null) {
      List<VoiceDemoBean> demos1 = new ArrayList<>();
      for (UshowDHConfigEntity data : voices) {
        VoiceDemoBean bean = new VoiceDemoBean();
        bean.setImg(data.path);
        bean.setTitle(data.title);
        bean.setMd5(data.md5);
        demos1.add(bean);
      }

      List<VoiceDemoBean> dataset = activity.demoAdapter.demos;
      // Inserting at index 0 keeps the new entries in their incoming order before the older demos,
      // so get(0) picks the first incoming entry when there is one.
      dataset.addAll(0, demos1);
      VoiceDemoBean firstBean = dataset.get(0);
      firstBean.setSel(true);
      activity.currentDemo = firstBean;
      String img = activity.currentDemo.getImg();
      // An image starting with "http" is treated as remote: the photo view is hidden and the
      // demo's own URI plays in the preview view.
      if (img.startsWith("http")) {
        activity.intentParams.user_img = img;
      } else {
        activity.intentParams.path = img;
      }
      activity.showDemoInfo(activity.currentDemo);
      if (img.startsWith("http")) {
        activity.binding.mIfvPhoto.setVisibility(View.GONE);
        activity.binding.mVvPreview.setVideoURI(Uri.parse(activity.currentDemo.getDemo()));
        activity.binding.mVvPreview.start();
      }
      activity.demoAdapter.notifyDataSetChanged();
    }
  }
}
