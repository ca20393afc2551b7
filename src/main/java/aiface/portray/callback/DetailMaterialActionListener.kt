/*
 * Handles the three gestures on materials in the detail screen's make-face dialog. A tap opens the
 * photo example dialog wired to PortrayPhotoDialogListener. A removal shows a "deleting" loading
 * dialog and asks mediaViewModel to delete the item by md5. A long press requests media or storage
 * permission for the device's SDK level and passes the same item to the matching consumer, which
 * launches the upload screen.
 */
package aiface.portray.callback

import android.os.Build
import app.utils.LoadingDialogManager
import com.talvoria.aiface.dialog.PhotoExampleDialog
import com.tyginc.ushowface.R
import app.permission.PermissionRequester
import androidx.appcompat.app.AppCompatActivity

class DetailMaterialActionListener(
    private val activity: com.talvoria.aiface.draw.PortrayPersonDetialActivity
) : com.talvoria.aiface.dialog.StartMakeFaceDialog.MaterialActionListener {
    override fun onItemClick(
        item: com.talvoria.aiface.mine.model.MineMaterialItem
    ) {
        // The clicked item is not used, so every tap opens the same dialog.
        val dialog = PhotoExampleDialog(activity, true, false)
        dialog.setListener(PortrayPhotoDialogListener(activity))
        dialog.show()
    }

    override fun onItemRemove(
        item: com.talvoria.aiface.mine.model.MineMaterialItem
    ) {
        val loading = LoadingDialogManager.InstanceHolder.LoadingDialogHelper
        val context: AppCompatActivity = activity
        loading.showDialog(context, context.resources.getString(R.string.txt_deleting))
        val viewModel = activity.mediaViewModel
        val md5 = item.md5
        // A null md5 is sent as an empty string; the delete call is still made rather than
        // skipped.
        viewModel.deleteUserImg(md5 ?: "")
    }

    override fun onItemLongClick(
        item: com.talvoria.aiface.mine.model.MineMaterialItem
    ) {
        // API 33 replaced broad storage access with the READ_MEDIA_* permissions. Newer devices
        // therefore request those three, while older ones request WRITE_EXTERNAL_STORAGE, and each
        // branch subscribes its own consumer.
        if (Build.VERSION.SDK_INT >= 33) {
            PermissionRequester(activity)
                .request(
                    "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO",
                    "android.permission.READ_MEDIA_AUDIO"
                ).subscribe(DetailGrantedConsumer(activity, item))
        } else {
            PermissionRequester(activity).request("android.permission.WRITE_EXTERNAL_STORAGE")
                .subscribe(DetailLegacyGrantedConsumer(activity, item))
        }
    }
}
