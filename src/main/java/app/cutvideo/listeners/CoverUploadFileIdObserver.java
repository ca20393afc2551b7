/*
 * Whenever the observed value changes, submits the cover screen's upload through
 * CutVideoCoverActivity.submitUpload. It uses the uploadFileId extra from the intent that launched
 * the screen.
 */
package app.cutvideo.listeners;

import androidx.lifecycle.Observer;

import com.talvoria.aiface.playmethod.CutVideoCoverActivity;

public class CoverUploadFileIdObserver implements Observer {

    public final CutVideoCoverActivity activity;

    public CoverUploadFileIdObserver(CutVideoCoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        String s = (String) o;

        // If the extra is absent, getStringExtra returns null.
        String uploadFileId = activity.getIntent().getStringExtra("uploadFileId");
        CutVideoCoverActivity.submitUpload(activity, uploadFileId);

    }
}
