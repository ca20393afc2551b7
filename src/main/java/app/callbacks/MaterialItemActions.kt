/*
 * Handles actions on a saved material item in ChangeYoungActivity. A click opens the photo example
 * dialog wired to CameraDialogCallback. Remove shows a deleting dialog and sends a delete request
 * for the item's id through the view model's API. The request runs on an IO thread, and its
 * outcome is delivered on the main thread to a PathSavedObserver. A long click requests media or
 * storage permission depending on the Android version, and the chosen consumer launches the upload
 * screen if permission is granted.
 */
package app.callbacks

import android.os.Build
import app.permission.PermissionRequester
import app.userwork.PathSavedObserver as UserAvatarDeleteObserver
import app.utils.LoadingDialogManager
import com.talvoria.aiface.dialog.PhotoExampleDialog
import com.talvoria.aiface.dialog.StartMakeFaceDialog
import com.talvoria.aiface.home.ChangeYoungActivity
import com.talvoria.aiface.mine.model.MineMaterialItem
import com.tyginc.ushowface.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.HashMap

class MaterialItemActions(@JvmField val activity: ChangeYoungActivity) : StartMakeFaceDialog.MaterialActionListener {

    override fun onItemClick(item: MineMaterialItem) {
        // The clicked item is not used; every click opens the same dialog.
        val dialog = PhotoExampleDialog(activity, true, false)
        dialog.setListener(CameraDialogCallback(activity))
        dialog.show()
    }

    override fun onItemRemove(item: MineMaterialItem) {
        LoadingDialogManager.InstanceHolder.LoadingDialogHelper.showDialog(activity, activity.resources.getString(R.string.txt_deleting))
        val viewModel = activity.viewModel4
        if (viewModel != null) {
            val id = item.id
            val map = HashMap<String, String>()
            // The request carries only the item id, encoded by the view model before it reaches
            // deleteUserAvatar.
            map["id"] = id
            val api = viewModel.api
            val params = viewModel.encodeParams(map)
            val observer = api.deleteUserAvatar(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(UserAvatarDeleteObserver(viewModel, id))
            // Adding the subscription to the view model's disposables lets it be disposed together
            // with the view model's other requests.
            viewModel.disposables.add(observer)
        }
    }

    override fun onItemLongClick(item: MineMaterialItem) {
        // Android 13 and later need the READ_MEDIA_* permissions; older versions ask only for
        // WRITE_EXTERNAL_STORAGE, with a matching consumer in each branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PermissionRequester(activity)
                .request(
                    "android.permission.READ_MEDIA_IMAGES",
                    "android.permission.READ_MEDIA_VIDEO",
                    "android.permission.READ_MEDIA_AUDIO"
                )
                .subscribe(MediaPermissionConsumer(activity, item))
        } else {
            PermissionRequester(activity)
                .request("android.permission.WRITE_EXTERNAL_STORAGE")
                .subscribe(StoragePermissionConsumer(activity, item))
        }
    }
}
