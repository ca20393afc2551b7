/*
 * Acts on the item at the current index of the player's list. An item with cate_type 3 opens a
 * CoupleMakeFaceDialog kept on the activity, and any other item makes the view model fetch the
 * user's image list.
 */
package app.callbacks

import com.talvoria.aiface.dialog.CoupleMakeFaceDialog
import com.talvoria.aiface.home.VideoDetialActivity

class VideoPageCallback(
    private val activity: VideoDetialActivity
) : (String) -> Unit {
    override fun invoke(arg: String) {
        val alist = activity.binding?.videoPlayerView?.dataList
        // A null list counts as size 0, so nothing happens, and an index at or past the end is
        // skipped as well.
        if (activity.currentIndex < (alist?.size ?: 0)) {
            val `item` = alist?.get(activity.currentIndex)
            if (`item` != null && `item`.cate_type == 3) {
                val videoJson = `item`.video_json
                // The dialog is shown before its crop images and listener are set. A null
                // video_json leaves it without crop images.
                activity.coupleMakeFaceDialog = CoupleMakeFaceDialog(activity).apply {
                    show()
                }
                if (videoJson != null) {
                    activity.coupleMakeFaceDialog?.setCropImages(videoJson)
                }
                activity.coupleMakeFaceDialog?.setListener(VideoDetailCoupleListener(activity))
            } else {
                activity.viewModel.getUserImgList()
            }
        }
    }
}
