/*
 * Click listener that requests camera and media permissions through PermissionRequester, choosing
 * the permission set and the result consumer by Android version.
 */
package pelralix.callback;

import android.Manifest;
import android.os.Build;
import android.view.View;

import app.permission.PermissionRequester;

import com.talvoria.digitalhumanmodule.ui.activity.CameraPermissionConsumer;
import com.talvoria.digitalhumanmodule.ui.activity.CameraPermissionRetryConsumer;
import com.talvoria.digitalhumanmodule.ui.activity.DHCameraActivity;

public class CameraPermissionClickListener implements View.OnClickListener {
    public final DHCameraActivity activity;

    public CameraPermissionClickListener(DHCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // API 33 introduced the granular READ_MEDIA_IMAGES, READ_MEDIA_VIDEO and READ_MEDIA_AUDIO
        // permissions, so newer devices ask for those and the result goes to
        // CameraPermissionConsumer.
        if (Build.VERSION.SDK_INT >= 33) {
            PermissionRequester requester = new PermissionRequester(activity);
            requester.request(
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_AUDIO
            ).subscribe(new CameraPermissionConsumer(activity));
        } else {
            // Older devices ask for WRITE_EXTERNAL_STORAGE instead, and the result goes to
            // CameraPermissionRetryConsumer rather than CameraPermissionConsumer.
            PermissionRequester requester = new PermissionRequester(activity);
            requester.request(Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new CameraPermissionRetryConsumer(activity));
        }
    }
}
