package pelralix.callback;

import com.talvoria.digitalhumanmodule.ui.activity.DHCameraActivity;
import com.tyginc.ushowface.R;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Starts the camera once permission is granted.
 */
public class CameraPermissionConsumer implements Consumer {
    public final DHCameraActivity activity;

    public CameraPermissionConsumer(DHCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object o) throws Throwable {
        Boolean granted = (Boolean) o;
        // On denial, a dialog is shown with the camera and storage permission text instead of
        // starting the camera.
        if (granted) {
            activity.binding.cameraView.buildUseCameraCases();
        } else {
            String content = activity.getResources().getString(R.string.dh_txt_permissions_camera_store);
            DHCameraActivity.showPermissionDialog(activity, content);
        }
    }
}
