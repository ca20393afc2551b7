/*
 * Dialog button listener for the result screen: it closes the dialog first, then opens the app's
 * system settings page through AppSettingsUtils.
 */
package pelralix.callback;

import android.content.DialogInterface;

import app.common.AppSettingsUtils;

import com.talvoria.digitalhumanmodule.ui.activity.DHAIMakeResultActivity;

public class SettingsDialogListener implements DialogInterface.OnClickListener {
  private final DHAIMakeResultActivity activity;

  public SettingsDialogListener(DHAIMakeResultActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    AppSettingsUtils.openAppSettings(activity);
  }
}
