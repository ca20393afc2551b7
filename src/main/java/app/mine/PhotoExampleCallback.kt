package app.mine

import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.talvoria.aiface.dialog.PhotoExampleDialog
import com.talvoria.aiface.guide.CameraResultActivity
import app.utils.PictureSelectorLauncher

/**
 * The saved-faces add tile's photo example dialog: a photo from the album, or one shot with the
 * camera, goes to the photo confirm screen.
 */
class PhotoExampleCallback(private val fragment: MineFragment) : PhotoExampleDialog.ExampleListener {
    override fun onConfirm() {
        PictureSelectorLauncher.InstanceHolder.INSTANCE.createSelector(
            fragment.requireContext(),
            fragment.selectedMedia,
            MineFragment.MinePermissionCallback(fragment),
            false,
            false,
            false,
            false
        ).forResult(object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: ArrayList<LocalMedia>) {
                if (result.isNotEmpty() && fragment.isAdded) {
                    CameraResultActivity.start(fragment.requireActivity(), result[0].realPath, "")
                }
            }

            override fun onCancel() {}
        })
    }

    /**
     * The shot comes back to MineFragment.onActivityResult under request code 1000.
     */
    override fun onDismiss() {
        PictureSelector.create(fragment).openCamera(SelectMimeType.ofImage())
            .setPermissionDeniedListener(MineFragment.MinePermissionCallback(fragment))
            .forResultActivity(1000)
    }
}
