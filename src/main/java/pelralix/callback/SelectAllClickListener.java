package pelralix.callback;

import androidx.lifecycle.Observer;

import com.talvoria.digitalhumanmodule.ui.activity.PelraLixAddMaterialsActivity;

/**
 * The trimmed audio is uploaded: its address goes into the task's params and the task is posted.
 */
public class SelectAllClickListener implements Observer<String> {
    public final PelraLixAddMaterialsActivity activity;

    public SelectAllClickListener(PelraLixAddMaterialsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(String url) {
        activity.intentParams.url = url;
        activity.postVoiceTask();
    }
}
