/*
 * Opens a new make-face dialog for the video detail screen and stores it on the activity. It fills
 * the dialog with the loaded configs plus the current video's first default user image, if there
 * is one.
 */
package app.callbacks

import com.talvoria.aiface.dialog.StartMakeFaceDialog
import com.talvoria.aiface.home.VideoDetialActivity
import com.talvoria.aiface.model.UserDefaultImgBean
import com.talvoria.libbase.db.UshowConfigEntity

/** VideoDetialActivity — shows the make-face dialog with the loaded config list. */
class MakeFaceDialogLambda(private val owner: VideoDetialActivity) : (List<UshowConfigEntity>) -> Unit {
    override fun invoke(materialBeans: List<UshowConfigEntity>) {
        val act = owner
        val dialog = StartMakeFaceDialog(act)
        act.startMakeFaceDialog = dialog
        dialog.setListener(VideoDetailMaterialListener(act))

        var defaultImg: UserDefaultImgBean? = null
        val totalPhotos = act.binding?.videoPlayerView?.dataList?.size ?: 0
        val currentIdx = act.currentIndex
        // An index past the end of the list, including an empty list where the total is 0, leaves
        // defaultImg null instead of throwing.
        if (currentIdx < totalPhotos) {
            val resourceBean = act.binding?.videoPlayerView?.dataList?.get(currentIdx)
            val defaultImgs = resourceBean?.user_default_img
            if (!defaultImgs.isNullOrEmpty()) {
                defaultImg = defaultImgs[0]
            }
        }
        act.startMakeFaceDialog?.setUserImages(materialBeans as ArrayList<UshowConfigEntity>, defaultImg)
        act.startMakeFaceDialog?.show()
    }
}
