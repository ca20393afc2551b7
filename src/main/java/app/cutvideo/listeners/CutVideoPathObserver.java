/*
 * Stores the emitted string as the activity's title. It then uploads the compressed video file
 * held in videoName, passing false to uploadFile.
 */
package app.cutvideo.listeners;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.talvoria.aiface.playmethod.CutVideoActivity;

import toast.ToastUtils;

public class CutVideoPathObserver implements Observer {

    public final CutVideoActivity activity;

    public CutVideoPathObserver(CutVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        this.activity.title = (String) o;
        // videoName is filled by the compression result. When it is still null or empty, only a
        // toast is shown and nothing is uploaded.
        if (!TextUtils.isEmpty(this.activity.videoName)) {
            this.activity.viewModel.uploadFile(this.activity.videoName, false);
        } else {
            ToastUtils.show("file empty");
        }
    }
}
