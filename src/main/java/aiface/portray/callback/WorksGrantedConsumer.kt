/*
 * Receives the result of the API 33+ media permission request made by WorksMaterialActionListener
 * for a long-pressed material. If granted, it launches the upload-wait screen with the material's
 * path and url plus the resId and img extras from the works screen's own intent, then finishes
 * that screen. If refused, it shows the storage-permission tip.
 */
package aiface.portray.callback

import com.talvoria.aiface.draw.PortrayPersonWorksDetialActivity
import com.talvoria.aiface.guide.WaitUploadPhotoActivity
import com.tyginc.ushowface.R

class WorksGrantedConsumer(
    private val activity: com.talvoria.aiface.draw.PortrayPersonWorksDetialActivity,
    private val item: com.talvoria.aiface.mine.model.MineMaterialItem
) : io.reactivex.rxjava3.functions.Consumer<Boolean> {
    override fun accept(granted: Boolean) {
        if (granted) {
            // Missing extras become empty strings, so launchFull always receives non-null resId
            // and img values.
            val resId = activity.intent.getStringExtra("resId") ?: ""
            val img = activity.intent.getStringExtra("img") ?: ""
            val path = item.path
            WaitUploadPhotoActivity.launchFull(
                activity, true, path ?: "", item.url, resId, 3, img,
                playType = 6, isUploadOss = true
            )
            activity.finish()
        } else {
            val message = activity.resources.getString(R.string.txt_permissions_store)
            PortrayPersonWorksDetialActivity.showTipDialog(activity, message)
        }
    }
}
