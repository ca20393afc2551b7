/*
 * Takes the template upload result on the cover screen. It submits the upload with the file id
 * carried in the returned bean, through CutVideoCoverActivity.submitUpload.
 */
package app.cutvideo.listeners;

import androidx.lifecycle.Observer;

import com.talvoria.aiface.customtemplate.model.UploadTemplateVideoBean;
import com.talvoria.aiface.playmethod.CutVideoCoverActivity;

public class CoverTemplateObserver implements Observer {

    public final CutVideoCoverActivity activity;

    public CoverTemplateObserver(CutVideoCoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        UploadTemplateVideoBean data = (UploadTemplateVideoBean) o;
        CutVideoCoverActivity.submitUpload(activity, data.getFile_id());
    }
}
