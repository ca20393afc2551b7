/*
 * Pay-click callback for the result screen: it closes the loading and download dialogs, then opens
 * the payment screen for the first selected work.
 */
package aiface.portray.callback

import com.talvoria.aiface.draw.PortrayPersonResultActivity
import com.talvoria.aiface.pay.PayActivity
import app.utils.LoadingDialogManager

/**
 * 点击支付
 */
class PayClickCallback(
        private val activity: PortrayPersonResultActivity
) : ((String?) -> Unit) {

    override fun invoke(msg: String?) {
        LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog()
        activity.downloadDialog?.dismiss()
        // Only the first selected work is used. A null list gives a null id, which is passed on as
        // its string form.
        val workId = activity.selectedWorks?.get(0)?.id
        PayActivity.Navigator.start(
                activity,
                resourceId = workId.toString(),
                tag = 4,
                isReMake = false
        )
    }

}
