/*
 * LiveData observer that stores each delivered DHOSSBean in the activity, where
 * CropResultCallback2 later passes it to the photo upload.
 */
package pelralix.callback;

import androidx.lifecycle.Observer;

import com.talvoria.digitalhumanmodule.model.DHOSSBean;
import com.talvoria.digitalhumanmodule.ui.activity.PelraLixAddMaterialsActivity;

public class OssBeanObserver implements Observer {
    public final PelraLixAddMaterialsActivity activity;

    public OssBeanObserver(PelraLixAddMaterialsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        // The observer is raw, so the observed value must be a DHOSSBean for this cast to succeed.
        DHOSSBean ossBean = (DHOSSBean) o;
        activity.ossBean = ossBean;
    }
}
