/*
 * Receives the result of the media permission request that DetailMaterialActionListener makes on
 * API 33 and later for a long-pressed material. If granted, it opens the upload-wait screen with
 * that material and the activity's current style result, then finishes the detail screen. If
 * refused, it shows the storage-permission tip.
 */
package aiface.portray.callback

import com.talvoria.aiface.draw.PortrayPersonDetialActivity
import com.talvoria.aiface.guide.WaitUploadPhotoActivity
import com.tyginc.ushowface.R

class DetailGrantedConsumer(
    private val activity: com.talvoria.aiface.draw.PortrayPersonDetialActivity,
    private val item: com.talvoria.aiface.mine.model.MineMaterialItem
) : io.reactivex.rxjava3.functions.Consumer<Boolean> {
    override fun accept(granted: Boolean) {
        if (granted) {
            val result = activity.styleResult
            // When styleResult is null, result?.id is null and toString() gives the text "null",
            // so resId is never a Kotlin null. A null img falls back to an empty string.
            val resId = (result?.id).toString()
            val img = activity.styleResult?.img ?: ""
            val path = item.path
            WaitUploadPhotoActivity.launchFull(
                activity, true, path ?: "", item.url, resId, 3, img,
                playType = 6, isUploadOss = true
            )
            // The detail screen is finished only after launchFull has been called, so the upload
            // screen is started from a live activity.
            activity.finish()
        } else {
            val message = activity.resources.getString(R.string.txt_permissions_store)
            PortrayPersonDetialActivity.showTipDialog(activity, message)
        }
    }
}
