/*
 * Routes a network result from the works screen by its code, much as DetailPayResultLambda does
 * for the detail screen. 413 and 415 open PayActivity for the id of the first work in the screen's
 * adapter. 419 shows a single-button tip with the server message, or an empty message if there is
 * none. Other codes do nothing.
 */
package aiface.portray.callback

import alert.AlertDialogBuilder
import androidx.appcompat.app.AppCompatActivity
import com.talvoria.aiface.mine.model.UserWorkBean
import com.talvoria.aiface.pay.PayActivity
import com.tyginc.ushowface.R

class WorksResultHandler(
    private val activity: com.talvoria.aiface.draw.PortrayPersonWorksDetialActivity
) : (com.talvoria.libbase.network.NetResult<String>) -> Unit {
    override fun invoke(it: com.talvoria.libbase.network.NetResult<String>) {
        // id stays null when there is no adapter, no data or a null first element. In that case
        // id.toString() passes the text "null" as resourceId.
        var id: Int? = null
        if (it.code != 413 && it.code != 415) {
            // 419: show the server's message as a tip
            if (it.code == 419) {
                val context: AppCompatActivity = activity
                val title = context.resources.getString(R.string.title_wen_xin_tips)
                val message = it.msg ?: ""
                val confirmText = activity.resources.getString(R.string.btn_iknow)
                val confirmListener = DismissListener.INSTANCE
                // Every builder property is assigned before show(). DismissListener.INSTANCE
                // handles the confirm button, cancelable is false, and the zero sizes, paddings
                // and colour are passed as they stand.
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
            // 413/415: open the pay screen for the first work
            val adapter = activity.adapter
            if (adapter != null) {
                val data = adapter.data
                if (data != null) {
                    // Only the first entry of the adapter data is read, cast to a nullable
                    // UserWorkBean.
                    val bean = data[0] as UserWorkBean?
                    if (bean != null) {
                        id = bean.id
                    }
                }
            }
            // tag 4 and isReMake false are fixed arguments for every pay launch from this handler.
            PayActivity.start(activity, resourceId = id.toString(), tag = 4, isReMake = false)
        }
    }
}
