/*
 * Handles the result of a camera permission request: the emitted value is cast to Boolean, and a
 * grant starts the camera use cases while a denial shows the camera and storage permission dialog.
 */
package pelralix.callback;

import com.talvoria.digitalhumanmodule.ui.activity.DHCameraActivity;
import com.tyginc.ushowface.R;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Same handling as CameraPermissionConsumer: start the camera when granted.
 */
public class CameraPermissionCheckConsumer implements Consumer {
    public final DHCameraActivity activity;

    public CameraPermissionCheckConsumer(DHCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object o) throws Throwable {
        Boolean granted = (Boolean) o;
        // Unboxing happens here, so the emitted value must be a non-null Boolean.
        if (granted) {
            activity.binding.cameraView.buildUseCameraCases();
        } else {
            String content = activity.getResources().getString(R.string.dh_txt_permissions_camera_store);
            DHCameraActivity.showPermissionDialog(activity, content);
        }
    }
}
