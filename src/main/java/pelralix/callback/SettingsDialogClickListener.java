/*
 * Dialog button listener that sends the user to this app's settings page and then closes the
 * dialog.
 */
package pelralix.callback;

import android.content.DialogInterface;

import app.common.AppSettingsUtils;

import com.talvoria.digitalhumanmodule.ui.activity.PelraLixAddMaterialsActivity;

public class SettingsDialogClickListener implements DialogInterface.OnClickListener {
    public final PelraLixAddMaterialsActivity activity;

    public SettingsDialogClickListener(PelraLixAddMaterialsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Settings are opened before dismiss, so the dialog closes as the settings screen comes
        // up.
        AppSettingsUtils.openAppSettings(activity);
        dialog.dismiss();
    }
}
