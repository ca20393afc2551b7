/*
 * Turns selected result codes into UI on the video detail screen. Two codes lead to the pay page,
 * 419 shows a notice carrying the server's message, and any other code does nothing.
 */
package app.callbacks

import alert.AlertDialogBuilder
import com.talvoria.aiface.home.VideoDetialActivity
import com.talvoria.aiface.pay.PayActivity
import com.talvoria.libbase.network.NetResult
import com.tyginc.ushowface.R

class NetResultHandler(
    private val activity: VideoDetialActivity
) : (NetResult<String>) -> Unit {
    override fun invoke(it: NetResult<String>) {
        when (it.code) {
            // 413 and 415 open the pay page for the current video
            415, 413 -> {
                // If the binding, player or list is null, item is null. Then resourceId becomes
                // the text "null" and tag falls back to 0. isReMake is always false here.
                val `item` = activity.binding?.videoPlayerView?.dataList?.let {
                    it[activity.currentIndex]
                }
                PayActivity.start(
                    activity,
                    resourceId = `item`?.id.toString(),
                    tag = `item`?.type ?: 0,
                    isReMake = false
                )
            }
            419 -> {
                val title = activity.resources.getString(R.string.title_wen_xin_tips)
                // A missing server message shows as an empty body rather than failing.
                val content = it.msg ?: ""
                val confirmText = activity.resources.getString(R.string.btn_iknow)
                val dialog = AlertDialogBuilder(activity)
                dialog.title = title
                dialog.message = content
                dialog.cancelText = null
                dialog.cancelListener = null
                dialog.confirmText = confirmText
                // The confirm listener runs no code of its own. The notice is also set
                // non-cancelable with a single button, with no cancel text or cancel listener.
                dialog.confirmListener = android.content.DialogInterface.OnClickListener { _, _ -> }
                dialog.cancelable = false
                dialog.paddingHorizontal = 0
                dialog.paddingTop = 0
                dialog.paddingBottom = 0
                dialog.singleButton = true
                dialog.closeText = "知道了"
                dialog.cancelColor = 0
                dialog.messageTextSize = 0
                dialog.titleSize = 0
                dialog.confirmSize = 0
                dialog.cancelSize = 0
                dialog.show()
            }
        }
    }
}
