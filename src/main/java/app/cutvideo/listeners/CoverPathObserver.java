/*
 * When the cover screen reports a chosen cover path, it stores the path on the activity. It then
 * uploads the cut video named by the cutVideoPath extra, passing false to uploadFile.
 */
package app.cutvideo.listeners;

import androidx.lifecycle.Observer;

import com.talvoria.aiface.playmethod.CutVideoCoverActivity;

public class CoverPathObserver implements Observer {
    public final CutVideoCoverActivity activity;

    public CoverPathObserver(CutVideoCoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        activity.currentPath = (String) o;

        String cutVideoPath = activity.getIntent().getStringExtra("cutVideoPath");
        activity.viewModel.uploadFile(cutVideoPath, false);
    }
}
