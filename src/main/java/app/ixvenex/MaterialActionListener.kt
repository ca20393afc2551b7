/*
 * Handles actions on the user's saved face materials in the start dialog. A click opens the photo
 * example dialog. A long click uploads the item, asking for storage permission first when its url
 * does not start with "http". A remove shows a loading dialog and asks the view model to delete
 * the item by md5. Two private consumers turn the permission result into either the upload screen
 * or a permission message.
 */
package app.ixvenex

import android.Manifest
import android.os.Build
import app.permission.PermissionRequester
import app.utils.LoadingDialogManager
import com.talvoria.aiface.customtemplate.CustomMakeActivity
import com.talvoria.aiface.dialog.PhotoExampleDialog
import com.talvoria.aiface.dialog.StartMakeFaceDialog
import com.talvoria.aiface.mine.model.MineMaterialItem
import com.tyginc.ushowface.R
import io.reactivex.rxjava3.functions.Consumer

class MaterialActionListener(private val activity: CustomMakeActivity) : StartMakeFaceDialog.MaterialActionListener {
    override fun onItemClick(item: MineMaterialItem) {
        // Like CustomMakeFaceCallback.onAddClick, this opens a new dialog whose listener checks
        // login and first-run state.
        PhotoExampleDialog(activity, true, false).apply {
            setListener(PhotoExampleListener(this@MaterialActionListener.activity))
            show()
        }
    }

    override fun onItemLongClick(item: MineMaterialItem) {
        // Urls starting with "http", which includes "https", go straight to the upload with no
        // permission request.
        if (item.url.startsWith("http")) {
            CustomMakeActivity.goWaitUpload(activity, item)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // On API 33 and up, the three per-type media permissions are asked for together.
            PermissionRequester(activity)
                .request(
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_AUDIO
                )
                .subscribe(MediaPermissionConsumer(activity, item))
        } else {
            // Below API 33, only the write storage permission is asked for.
            PermissionRequester(activity)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(StoragePermissionConsumer(activity, item))
        }
    }

    override fun onItemRemove(item: MineMaterialItem) {
        LoadingDialogManager.InstanceHolder.LoadingDialogHelper.showDialog(activity, activity.resources.getString(R.string.txt_deleting))
        // A null md5 is sent as an empty string.
        activity.viewModel2?.deleteUserImg(item.md5 ?: "")
    }

    /**
     * Keeps the item so the upload can go ahead once the permission result arrives; a denial shows
     * the storage permission message.
     */
    private class StoragePermissionConsumer(
        private val activity: CustomMakeActivity,
        private val item: MineMaterialItem,
    ) : Consumer<Boolean> {
        override fun accept(it: Boolean) {
            if (it == true) {
                CustomMakeActivity.goWaitUpload(activity, item)
            } else {
                val txt = activity.resources.getString(R.string.txt_permissions_store)
                CustomMakeActivity.showPermissionDialog(activity, txt)
            }
        }

    }

    /**
     * Handles the result the same way as StoragePermissionConsumer, for the per-type media
     * permission request.
     */
    private class MediaPermissionConsumer(
        private val activity: CustomMakeActivity,
        private val item: MineMaterialItem,

        ) : Consumer<Boolean> {
        override fun accept(it: Boolean) {
            if (it == true) {
                CustomMakeActivity.goWaitUpload(activity, item)
            } else {
                val txt = activity.resources.getString(R.string.txt_permissions_store)
                CustomMakeActivity.showPermissionDialog(activity, txt)
            }
        }

    }
}
