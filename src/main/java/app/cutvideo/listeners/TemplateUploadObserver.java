/*
 * Cut-video counterpart of the cover screen's template observer. It takes the bean returned after
 * a template upload and submits with its file id through CutVideoActivity.submitUpload.
 */
package app.cutvideo.listeners;

import androidx.lifecycle.Observer;

import com.talvoria.aiface.customtemplate.model.UploadTemplateVideoBean;
import com.talvoria.aiface.playmethod.CutVideoActivity;

public class TemplateUploadObserver implements Observer {

    public final CutVideoActivity activity;

    public TemplateUploadObserver(CutVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        UploadTemplateVideoBean data = (UploadTemplateVideoBean) o;
        CutVideoActivity.submitUpload(activity, data.getFile_id());
    }
}
