/*
 * Handles the three material actions from StartMakeFaceDialog for ChangeSexActivity. A tap opens a
 * PhotoExampleDialog whose choices go to ChangeSexPhotoListener. A remove shows a deleting dialog,
 * then asks the activity's localViewModel to delete the image by md5. A long press requests
 * storage or media permissions suited to the SDK level. When they are granted it launches
 * WaitUploadPhotoActivity with the item's path and url; when refused it shows a storage-permission
 * message.
 */
package app.callbacks

import android.Manifest
import android.os.Build
import app.permission.PermissionRequester
import app.utils.LoadingDialogManager
import com.talvoria.aiface.dialog.PhotoExampleDialog
import com.talvoria.aiface.dialog.StartMakeFaceDialog
import com.talvoria.aiface.guide.WaitUploadPhotoActivity
import com.talvoria.aiface.home.ChangeSexActivity
import com.talvoria.aiface.mine.model.MineMaterialItem
import com.tyginc.ushowface.R

class ChangeSexCallback(
    private val activity: ChangeSexActivity
) : StartMakeFaceDialog.MaterialActionListener {
    override fun onItemClick(itemBean: MineMaterialItem) {
        val dialog = PhotoExampleDialog(activity, true, false)
        // The listener holds the same activity, so the dialog's confirm and dismiss choices lead
        // into ChangeSexPhotoListener's permission and camera paths.
        dialog.setListener(ChangeSexPhotoListener(activity))
        dialog.show()
    }

    override fun onItemRemove(itemBean: MineMaterialItem) {
        // Nothing in this method hides the loading dialog again after the delete call is made.
        LoadingDialogManager.InstanceHolder.LoadingDialogHelper.showDialog(
            activity,
            activity.resources.getString(R.string.txt_deleting)
        )
        // A null md5 is sent as an empty string, so deleteUserImg is called for every remove
        // request.
        activity.localViewModel.deleteUserImg(itemBean.md5 ?: "")
    }

    override fun onItemLongClick(itemBean: MineMaterialItem) {
        // From Android 13 (API 33), storage access is split into per-media read permissions, so
        // those three are requested. Older releases request WRITE_EXTERNAL_STORAGE instead, and
        // both branches react to the result in the same way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PermissionRequester(activity).request(
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_AUDIO
            ).subscribe { granted ->
                if (granted) {
                    // The intent's "type" extra picks the sex value: 7 gives 1 and any other value
                    // gives 2. A missing extra defaults to 1, so it also gives 2.
                    val type: Int =
                        if (activity.intent.getIntExtra("type", 1) == 7) 1 else 2
                    // A null path becomes an empty string, while the url is passed unchanged.
                    WaitUploadPhotoActivity.launchFull(
                        context = activity,
                        isSpeed = true,
                        locationPath = itemBean.path ?: "",
                        url = itemBean.url,
                        sex = type,
                        playType = 2,
                        isUploadOss = true
                    )
                } else {
                    ChangeSexActivity.showDialogMessage(
                        activity,
                        activity.resources.getString(R.string.txt_permissions_store)
                    )
                }
            }
        } else {
            PermissionRequester(activity).request(
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ).subscribe { granted ->
                if (granted) {
                    val type: Int =
                        if (activity.intent.getIntExtra("type", 1) == 7) 1 else 2
                    WaitUploadPhotoActivity.launchFull(
                        context = activity,
                        isSpeed = true,
                        locationPath = itemBean.path ?: "",
                        url = itemBean.url,
                        sex = type,
                        playType = 2,
                        isUploadOss = true
                    )
                } else {
                    ChangeSexActivity.showDialogMessage(
                        activity,
                        activity.resources.getString(R.string.txt_permissions_store)
                    )
                }
            }
        }
    }
}
