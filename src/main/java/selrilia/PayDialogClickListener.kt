/*
 * Dismisses the dialog on any button press, whatever which is, and then opens the app's settings
 * screen from the pay activity.
 */
package selrilia

import android.content.DialogInterface
import com.talvoria.aiface.pay.PayActivity
import app.common.AppSettingsUtils

public class PayDialogClickListener(pa: PayActivity) :
    DialogInterface.OnClickListener {
    @Override
    public override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        AppSettingsUtils.openAppSettings(this@PayDialogClickListener.activity)
    }

    public val activity: PayActivity
    init {
        activity = pa
    }
}
