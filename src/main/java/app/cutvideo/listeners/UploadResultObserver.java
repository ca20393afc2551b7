/*
 * Continues the cut-video flow once the file upload returns its URL. It either creates a video
 * entry or updates an existing template, sending the activity's title in both cases.
 */
package app.cutvideo.listeners;

import androidx.lifecycle.Observer;

import com.talvoria.aiface.playmethod.CutVideoActivity;

public class UploadResultObserver implements Observer {

    public final CutVideoActivity activity;

    public UploadResultObserver(CutVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        String url = (String) o;

        int integer = activity.getIntent().getIntExtra("type", 1);
        // With no type extra, the default of 1 selects uploadVideo.
        if (integer == 1) {
            activity.viewModel.uploadVideo(url, integer, activity.title);
        } else {
            String uploadFileId = activity.getIntent().getStringExtra("uploadFileId");
            activity.viewModel.updateTemplate(uploadFileId, url, activity.title);
        }
    }

}
