/*
 * Receives the storage-permission outcome on older Android versions. If permission is granted, it
 * launches the upload screen for the item; otherwise it shows the storage permission dialog.
 */
package app.callbacks

import com.talvoria.aiface.guide.WaitUploadPhotoActivity
import com.talvoria.aiface.home.ChangeYoungActivity
import com.talvoria.aiface.mine.model.MineMaterialItem
import com.tyginc.ushowface.R
import io.reactivex.rxjava3.functions.Consumer

class StoragePermissionConsumer(
    @JvmField val activity: ChangeYoungActivity,
    @JvmField val item: MineMaterialItem
) : Consumer<Any> {

    override fun accept(result: Any) {
        if (result as Boolean) {
            val type: Int
            val intent = activity.intent
            val isFace = intent.getIntExtra("type", 5)
            // The type extra defaults to 5. A value of 5 gives sex 2 and any other value gives 1,
            // so type 0 yields sex 1.
            type = if (isFace == 5) 2 else 1
            // A null path becomes an empty string, and the md5 argument is always empty.
            WaitUploadPhotoActivity.launchFull(
                activity, true, item.path ?: "",
                item.url, sex = type, playType = 3, md5 = "", isUploadOss = true
            )
        } else {
            val string = activity.resources.getString(R.string.txt_permissions_store)
            ChangeYoungActivity.showPermissionDialog(activity, string)
        }
    }
}
