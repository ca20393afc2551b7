/*
 * Click listener that does nothing: the constructor ignores the activity and onClick is empty.
 */
package pelralix.callback;

import android.view.View;

import com.talvoria.digitalhumanmodule.ui.activity.DHCameraActivity;

public class CameraClickNoOpListener implements View.OnClickListener {
    public CameraClickNoOpListener(DHCameraActivity activity) {

    }

    @Override
    public void onClick(View v) {

    }
}
