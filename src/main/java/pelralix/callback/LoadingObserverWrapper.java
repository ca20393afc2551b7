package pelralix.callback;

import androidx.lifecycle.Observer;

import com.talvoria.digitalhumanmodule.ui.activity.PelraLixAddMaterialsActivity;

/**
 * An upload failed: the pending submit is dropped and the reason shown (which also closes the
 * loading dialog).
 */
public class LoadingObserverWrapper implements Observer<String> {
    public final PelraLixAddMaterialsActivity activity;

    public LoadingObserverWrapper(PelraLixAddMaterialsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(String error) {
        activity.uploading = false;
        activity.uploadingPhoto = false;
        activity.toast(error);
    }
}
