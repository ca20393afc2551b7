/*
 * Routes a network result from the detail screen by its code. 413 and 415 open a pay dialog for
 * the resource id taken from the launching intent. 419 shows a single-button tip with the server
 * message. Any other code does nothing.
 */
package aiface.portray.callback

import alert.AlertDialogBuilder
import androidx.appcompat.app.AppCompatActivity
import com.talvoria.aiface.dialog.PayDialog
import com.tyginc.ushowface.R

class DetailPayResultLambda(
    private val activity: com.talvoria.aiface.draw.PortrayPersonDetialActivity
) : (com.talvoria.libbase.network.NetResult<String>) -> Unit {
    override fun invoke(it: com.talvoria.libbase.network.NetResult<String>) {
        // s starts empty and is used twice: as the fallback message when the 419 result has no
        // msg, and as the resource id in the pay branch, where it stays empty if the intent has no
        // "id" extra.
        var s = ""
        if (it.code != 413 && it.code != 415) {
            // 419: show the server's message as a tip
            if (it.code == 419) {
                val context: AppCompatActivity = activity
                val title = context.resources.getString(R.string.title_wen_xin_tips)
                val message = it.msg ?: s
                val confirmText = activity.resources.getString(R.string.btn_iknow)
                val confirmListener = DismissListener.INSTANCE
                // Every builder property is assigned before show(). The confirm button uses the
                // shared DismissListener.INSTANCE, cancelable is false, and the zero sizes,
                // paddings and colour are passed as they stand.
                val dialog = AlertDialogBuilder(context)
                dialog.title = title
                dialog.message = message
                dialog.cancelText = null
                dialog.cancelListener = null
                dialog.confirmText = confirmText
                dialog.confirmListener = confirmListener
                dialog.cancelable = false
                dialog.paddingHorizontal = 0
                dialog.paddingTop = 0
                dialog.paddingBottom = 0
                dialog.singleButton = true
                dialog.closeText = "\u77e5\u9053\u4e86"
                dialog.cancelColor = 0
                dialog.messageTextSize = 0
                dialog.titleSize = 0
                dialog.confirmSize = 0
                dialog.cancelSize = 0
                dialog.show()
            }
        } else {
            // 413/415: show the pay dialog for this resource
            activity.payDialog = PayDialog(activity)
            val stringExtra = activity.intent.getStringExtra("id")
            if (stringExtra != null) {
                s = stringExtra
            }
            val payDialog = activity.payDialog
            // sourceType 4 and the resource id are both set before show(), so the dialog opens
            // with them in place.
            if (payDialog != null) {
                payDialog.sourceType = 4
            }
            if (payDialog != null) {
                payDialog.resourceId = s
            }
            activity.payDialog?.show()
        }
    }
}
