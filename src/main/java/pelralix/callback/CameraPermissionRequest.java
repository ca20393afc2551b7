/*
 * When run, requests camera and storage-related permissions for the camera screen and passes the
 * outcome to one of two consumers. The permission set and the consumer depend on the platform
 * version.
 */
package pelralix.callback;

import android.os.Build;

import com.talvoria.digitalhumanmodule.ui.activity.DHCameraActivity;

import app.permission.PermissionRequester;

public class CameraPermissionRequest implements Runnable {
  private final DHCameraActivity activity;

  public CameraPermissionRequest(DHCameraActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    // On Android 13 (TIRAMISU) and newer, media access is asked as the separate image, video and
    // audio read permissions. Older versions ask for external storage write access instead.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      new PermissionRequester(activity)
              .request("android.permission.CAMERA", "android.permission.READ_MEDIA_IMAGES",
                      "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO")
              .subscribe(new CameraPermissionConsumer(activity));
    } else {
      new PermissionRequester(activity)
              .request("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE")
              .subscribe(new CameraPermissionCheckConsumer(activity));
    }
  }
}
