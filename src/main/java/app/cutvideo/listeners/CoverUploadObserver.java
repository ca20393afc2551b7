/*
 * Continues the cover screen's flow once a file upload returns its URL. It either creates a video
 * entry or updates an existing template, sending the current cover path in both cases.
 */
package app.cutvideo.listeners;

import androidx.lifecycle.Observer;

import com.talvoria.aiface.playmethod.CutVideoCoverActivity;

public class CoverUploadObserver implements Observer {
    public final CutVideoCoverActivity activity;

    public CoverUploadObserver(CutVideoCoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        String url = (String) o;

        int integer = activity.getIntent().getIntExtra("type", 1);
        // The type extra defaults to 1, so a launch without it takes the uploadVideo branch.
        if (integer == 1) {
            activity.viewModel.uploadVideo(url, integer, activity.currentPath);
        } else {
            String uploadFileId = activity.getIntent().getStringExtra("uploadFileId");
            activity.viewModel.updateTemplate(uploadFileId, url, activity.currentPath);
        }
    }

}
