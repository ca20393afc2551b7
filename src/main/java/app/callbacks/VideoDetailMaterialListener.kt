/*
 * Handles material actions from StartMakeFaceDialog for VideoDetialActivity. A tap opens the photo
 * example. A remove shows a deleting dialog and deletes by md5. A long press hands the material to
 * startWithMaterial. Remote materials start at once, while local ones first need media read
 * permissions (API 33 and later) or WRITE_EXTERNAL_STORAGE (older releases). A tip dialog appears
 * when permission is refused.
 */
package app.callbacks

import android.Manifest
import android.os.Build
import app.permission.PermissionRequester
import app.utils.LoadingDialogManager
import com.talvoria.aiface.dialog.StartMakeFaceDialog
import com.talvoria.aiface.home.VideoDetialActivity
import com.talvoria.aiface.mine.model.MineMaterialItem
import com.tyginc.ushowface.R

class VideoDetailMaterialListener(
    private val activity: VideoDetialActivity
) : StartMakeFaceDialog.MaterialActionListener {
    override fun onItemClick(itemBean: MineMaterialItem) {
        activity.showPhotoExample()
    }

    override fun onItemRemove(itemBean: MineMaterialItem) {
        LoadingDialogManager.InstanceHolder.LoadingDialogHelper.showDialog(activity, activity.resources.getString(R.string.txt_deleting))
        // A null md5 is sent as an empty string, so the delete call is still made.
        activity.viewModel.deleteUserImg(itemBean.md5?:"")
    }

    override fun onItemLongClick(itemBean: MineMaterialItem) {
        // Any url beginning with "http", which includes "https", counts as remote and needs no
        // storage permission.
        if ((itemBean.url.startsWith("http"))) {
            activity.startWithMaterial(itemBean)
        } else {
            // From API 33, the three media-read permissions take the place of
            // WRITE_EXTERNAL_STORAGE; both branches handle the result the same way.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                PermissionRequester(activity)
                    .request(
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_VIDEO,
                        Manifest.permission.READ_MEDIA_AUDIO
                    )
                    .subscribe { granted ->
                        if (granted) {
                            activity.startWithMaterial(itemBean)
                        } else {
                            // A refusal only shows the tip, and startWithMaterial is not called.
                            activity.showTipDialog(
                                activity.resources.getString(R.string.txt_permissions_store)
                            )
                        }
                    }
            } else {
                PermissionRequester(activity)
                    .request(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                    .subscribe { granted ->
                        if (granted) {
                            activity.startWithMaterial(itemBean)
                        } else {
                            activity.showTipDialog(
                                activity.resources.getString(R.string.txt_permissions_store)
                            )
                        }
                    }
            }
        }
    }
}
