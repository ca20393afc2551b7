/*
 * Handles a tap on one demo row of VoiceDemoAdapter. It marks that demo as selected, redraws the
 * list, and then, if the adapter has a listener, updates the materials activity's preview. The
 * listener is cast to AddMaterialsDelegate, so a different MaterialsActionListener set on the
 * adapter would throw ClassCastException. Demos whose image path starts with "http" play as video
 * in the preview, while local ones show the photo view.
 */
package app.dubbing;

import android.net.Uri;
import android.view.View;

import com.talvoria.digitalhumanmodule.model.VoiceDemoBean;
import com.talvoria.digitalhumanmodule.ui.activity.PelraLixAddMaterialsActivity;

import pelralix.callback.AddMaterialsDelegate;
import pelralix.callback.MaterialsActionListener;
import pelralix.databinding.AddMaterialsActivityBinding;

public class DemoClickListener implements View.OnClickListener {
    public final VoiceDemoAdapter adapter;
    public final VoiceDemoBean bean;
    public final int position;

    public DemoClickListener(VoiceDemoAdapter voiceDemoAdapter, VoiceDemoBean voiceDemoBean, int position) {
        this.adapter = voiceDemoAdapter;
        this.bean = voiceDemoBean;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        VoiceDemoAdapter voiceAdapter = this.adapter;
        VoiceDemoBean selected = this.bean;

        // Selection uses equals, so any demo equal to the tapped bean is selected and every other
        // one is cleared.
        for (VoiceDemoBean demo : voiceAdapter.demos) {
            boolean isSelected = demo.equals(selected);
            demo.setSel(isSelected);
        }
        voiceAdapter.notifyDataSetChanged();

        MaterialsActionListener listener = this.adapter.listener;
        if (listener != null) {
            int positionRemember = this.position;
            AddMaterialsDelegate delegate = (AddMaterialsDelegate) listener;
            // position is the row position captured at bind time, and it indexes the activity's
            // demoAdapter list rather than using the tapped bean directly.
            delegate.activity.currentDemo = delegate.activity.demoAdapter.demos.get(positionRemember);
            String demoPath = delegate.activity.currentDemo.getImg();
            delegate.activity.intentParams.path = demoPath;
            ((AddMaterialsActivityBinding) delegate.activity.binding).mVvPreview.pause();
            ((AddMaterialsActivityBinding) delegate.activity.binding).mVvPreview.pause();
            // Remote demo: audio stops, the photo and icon views are hidden, and getDemo() is
            // played as a video URI; user_img is set only on this branch.
            if (demoPath.startsWith("http")) {
                delegate.activity.audioPlayer.stop();
                ((AddMaterialsActivityBinding) delegate.activity.binding).mIfvPhoto.setVisibility(View.GONE);
                ((AddMaterialsActivityBinding) delegate.activity.binding).mIvIcon4.setVisibility(View.GONE);
                ((AddMaterialsActivityBinding) delegate.activity.binding).mVvPreview.setVisibility(View.VISIBLE);
                PelraLixAddMaterialsActivity previewActivity = delegate.activity;
                previewActivity.pendingMessage = previewActivity.currentDemo.getDemo();
                PelraLixAddMaterialsActivity paramsActivity = delegate.activity;
                paramsActivity.intentParams.user_img = demoPath;
                paramsActivity.audioPlayer.stop();
                ((AddMaterialsActivityBinding) delegate.activity.binding).mVvPreview.setVideoURI(Uri.parse(delegate.activity.pendingMessage));
                ((AddMaterialsActivityBinding) delegate.activity.binding).mVvPreview.start();
            } else if (!((AddMaterialsActivityBinding) delegate.activity.binding).mIfvPhoto.isShown()) {
                ((AddMaterialsActivityBinding) delegate.activity.binding).mIfvPhoto.setVisibility(View.VISIBLE);
            }
            // Runs after either branch, using the demo just chosen.
            delegate.activity.showDemoInfo(delegate.activity.currentDemo);
        }
    }
}
