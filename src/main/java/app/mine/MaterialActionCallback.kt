/*
 * Handles actions on a user's material items in the start-make-face dialog. A click opens the
 * photo example dialog, and LoginCheckCallback handles its outcome. A remove shows a deleting
 * spinner and asks the view model to delete the image by md5. A long click uploads the item: it
 * goes straight on for remote URLs and asks for storage or media permissions first for local ones.
 * The two nested consumers take the permission result and either start the upload or show a
 * permission dialog.
 */
package app.mine

import android.Manifest
import android.os.Build
import app.permission.PermissionRequester
import app.utils.LoadingDialogManager
import com.talvoria.aiface.dialog.PhotoExampleDialog
import com.talvoria.aiface.dialog.StartMakeFaceDialog
import com.talvoria.aiface.mine.MyCompositionVideoListActivity
import com.talvoria.aiface.mine.model.MineMaterialItem
import com.tyginc.ushowface.R
import io.reactivex.rxjava3.functions.Consumer

class MaterialActionCallback(
    private val activity: MyCompositionVideoListActivity,
) : StartMakeFaceDialog.MaterialActionListener {

    /**
     * This consumer is subscribed on Android 13 (TIRAMISU) and up, for the three READ_MEDIA
     * permissions.
     */
    class MediaPermissionConsumer(
        private val activity: MyCompositionVideoListActivity,
        private val item: MineMaterialItem
    ) : Consumer<Any> {
        override fun accept(it: Any) {
            if (it as Boolean) {
                MyCompositionVideoListActivity.startUpload(activity, item)
            } else {
                val message =
                    activity.resources.getString(R.string.txt_permissions_store)
                MyCompositionVideoListActivity.showPermissionDialog(activity, message)
            }
        }
    }

    /**
     * This consumer is subscribed below Android 13, for WRITE_EXTERNAL_STORAGE, and acts the same
     * as MediaPermissionConsumer.
     */
    class StoragePermissionConsumer(
        private val activity: MyCompositionVideoListActivity,
        private val item: MineMaterialItem
    ) : Consumer<Any> {
        override fun accept(it: Any) {
            if (it as Boolean) {
                MyCompositionVideoListActivity.startUpload(activity, item)
            } else {
                val message =
                    activity.resources.getString(R.string.txt_permissions_store)
                MyCompositionVideoListActivity.showPermissionDialog(activity, message)
            }
        }
    }

    /**
     * The clicked item is not passed to the dialog, so what follows depends only on the login and
     * first-run state checked in LoginCheckCallback.
     */
    override fun onItemClick(item: MineMaterialItem) {
        val dialog = PhotoExampleDialog(
            activity,
            true,
            false
        )
        dialog.setListener(LoginCheckCallback(activity))
        dialog.show()
    }

    override fun onItemRemove(item: MineMaterialItem) {
        LoadingDialogManager.InstanceHolder.LoadingDialogHelper.showDialog(
            activity,
            activity.resources.getString(R.string.txt_deleting)
        )
        // A null md5 is sent as an empty string.
        activity.videoDetailViewModel?.deleteUserImg(
            item.md5 ?: ""
        )
    }

    override fun onItemLongClick(item: MineMaterialItem) {
        // Any URL that starts with "http", https included, counts as already on the server, so no
        // local file permission is asked for.
        if (item.url.startsWith("http")) {
            //提交到服务器上的图片
            MyCompositionVideoListActivity.startUpload(activity, item)
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                val rxPermissions = PermissionRequester(activity)
                rxPermissions.request(
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_AUDIO
                ).subscribe(MediaPermissionConsumer(activity, item))
            } else {
                val rxPermissions = PermissionRequester(activity)
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(StoragePermissionConsumer(activity, item))
            }
        }
    }
}
