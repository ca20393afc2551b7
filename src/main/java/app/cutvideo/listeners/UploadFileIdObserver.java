/*
 * Whenever the observed value changes, submits the cut-video upload through
 * CutVideoActivity.submitUpload. It uses the uploadFileId extra from the launching intent; if that
 * extra is absent, null is passed.
 */
package app.cutvideo.listeners;

import androidx.lifecycle.Observer;

import com.talvoria.aiface.playmethod.CutVideoActivity;

public class UploadFileIdObserver implements Observer {

    public final CutVideoActivity activity;

    public UploadFileIdObserver(CutVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        String url = (String) o;

        String uploadFileId = activity.getIntent().getStringExtra("uploadFileId");
        CutVideoActivity.submitUpload(activity, uploadFileId);
    }
}
