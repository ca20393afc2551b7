/*
 * Handles taps, removals and long presses on materials in the works screen's make-face dialog,
 * which WorksConfigListLambda attaches. A tap opens the photo example dialog wired to
 * WorksPhotoOptionListener. A removal shows a "deleting" loading dialog and deletes the item by
 * md5 through viewModel3. A long press requests permissions for the device's SDK level and passes
 * the item to a works consumer.
 */
package aiface.portray.callback

import android.os.Build
import app.utils.LoadingDialogManager
import com.talvoria.aiface.dialog.PhotoExampleDialog
import com.tyginc.ushowface.R
import app.permission.PermissionRequester
import androidx.appcompat.app.AppCompatActivity

class WorksMaterialActionListener(
    private val activity: com.talvoria.aiface.draw.PortrayPersonWorksDetialActivity
) : com.talvoria.aiface.dialog.StartMakeFaceDialog.MaterialActionListener {
    override fun onItemClick(
        item: com.talvoria.aiface.mine.model.MineMaterialItem
    ) {
        // The item is not used here, so any tap opens the same dialog.
        val dialog = PhotoExampleDialog(activity, true, false)
        dialog.setListener(WorksPhotoOptionListener(activity))
        dialog.show()
    }

    override fun onItemRemove(
        item: com.talvoria.aiface.mine.model.MineMaterialItem
    ) {
        val loading = LoadingDialogManager.InstanceHolder.LoadingDialogHelper
        val context: AppCompatActivity = activity
        loading.showDialog(context, context.resources.getString(R.string.txt_deleting))
        // viewModel3 is nullable; when it is null, no delete request is sent.
        val viewModel = activity.viewModel3
        if (viewModel != null) {
            val md5 = item.md5
            viewModel.deleteUserImg(md5 ?: "")
        }
    }

    override fun onItemLongClick(
        item: com.talvoria.aiface.mine.model.MineMaterialItem
    ) {
        // API 33 and later request the three READ_MEDIA_* permissions, while older levels request
        // WRITE_EXTERNAL_STORAGE. Each branch subscribes its own consumer with the same item.
        if (Build.VERSION.SDK_INT >= 33) {
            PermissionRequester(activity)
                .request(
                    "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO",
                    "android.permission.READ_MEDIA_AUDIO"
                ).subscribe(WorksGrantedConsumer(activity, item))
        } else {
            PermissionRequester(activity).request("android.permission.WRITE_EXTERNAL_STORAGE")
                .subscribe(WorksLegacyGrantedConsumer(activity, item))
        }
    }
}
