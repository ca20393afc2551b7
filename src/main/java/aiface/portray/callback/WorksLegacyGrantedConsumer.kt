/*
 * Receives the result of the WRITE_EXTERNAL_STORAGE request that WorksMaterialActionListener makes
 * below API 33. If granted, it launches the upload-wait screen with the material and the works
 * screen's resId and img extras, then finishes that screen. If refused, it shows the
 * storage-permission tip.
 */
package aiface.portray.callback

import com.talvoria.aiface.draw.PortrayPersonWorksDetialActivity
import com.talvoria.aiface.guide.WaitUploadPhotoActivity
import com.tyginc.ushowface.R

class WorksLegacyGrantedConsumer(
    private val activity: com.talvoria.aiface.draw.PortrayPersonWorksDetialActivity,
    private val item: com.talvoria.aiface.mine.model.MineMaterialItem
) : io.reactivex.rxjava3.functions.Consumer<Boolean> {
    override fun accept(granted: Boolean) {
        if (granted) {
            // Absent extras fall back to empty strings, and a null material path is passed as an
            // empty string too.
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
