/*
 * Runs when a request for a work finishes: it closes the loading dialog and any download dialog,
 * then opens the pay screen for the first work in the activity's adapter.
 */
package aiface.portray.callback

import app.utils.LoadingDialogManager
import com.talvoria.aiface.draw.PortrayPersonWorksDetialActivity
import com.talvoria.aiface.mine.model.UserWorkBean
import com.talvoria.aiface.pay.PayActivity

class PayWorksLambda(
    private val activity: PortrayPersonWorksDetialActivity
) : Function1<Any?, Unit> {
    override fun invoke(str: Any?) {
        LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog()
        val dialog = activity.downloadDialog
        dialog?.dismiss()
        val adapter = activity.adapter
        val data = adapter?.data
        // Only item 0 is used, so data must hold at least one entry.
        val userWorkBean: UserWorkBean? = data?.get(0)
        // With a null adapter, list or id, toString on the null yields the text "null" as
        // resourceId. The tag 4 and isReMake false are fixed.
        PayActivity.start(activity, resourceId = userWorkBean?.id.toString(), tag = 4, isReMake = false)
    }
}
