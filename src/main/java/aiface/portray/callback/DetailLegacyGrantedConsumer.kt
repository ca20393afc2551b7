/*
 * Receives the result of the WRITE_EXTERNAL_STORAGE request that DetailMaterialActionListener
 * makes below API 33 for a long-pressed material. If granted, it launches the upload-wait screen
 * with the material's path and url and the activity's style result, then finishes the detail
 * screen. If refused, it shows the storage-permission tip.
 */
package aiface.portray.callback

import com.talvoria.aiface.draw.PortrayPersonDetialActivity
import com.talvoria.aiface.guide.WaitUploadPhotoActivity
import com.tyginc.ushowface.R

class DetailLegacyGrantedConsumer(
    private val activity: com.talvoria.aiface.draw.PortrayPersonDetialActivity,
    private val item: com.talvoria.aiface.mine.model.MineMaterialItem
) : io.reactivex.rxjava3.functions.Consumer<Boolean> {
    override fun accept(granted: Boolean) {
        if (granted) {
            val result = activity.styleResult
            // A null styleResult gives the text "null" here, not a null value. A missing img
            // becomes an empty string.
            val resId = (result?.id).toString()
            val img = activity.styleResult?.img ?: ""
            val path = item.path
            WaitUploadPhotoActivity.launchFull(
                activity, true, path ?: "", item.url, resId, 3, img,
                playType = 6, isUploadOss = true
            )
            activity.finish()
        } else {
            val message = activity.resources.getString(R.string.txt_permissions_store)
            PortrayPersonDetialActivity.showTipDialog(activity, message)
        }
    }
}
