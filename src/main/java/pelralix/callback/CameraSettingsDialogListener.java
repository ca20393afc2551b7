/*
 * Dialog button listener for the camera screen: it closes the dialog first, then opens the app's
 * system settings page through AppSettingsUtils.
 */
package pelralix.callback;

import android.content.DialogInterface;

import app.common.AppSettingsUtils;

import com.talvoria.digitalhumanmodule.ui.activity.DHCameraActivity;

public class CameraSettingsDialogListener implements DialogInterface.OnClickListener {
  private final DHCameraActivity activity;

  public CameraSettingsDialogListener(DHCameraActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    AppSettingsUtils.openAppSettings(activity);
  }
}
