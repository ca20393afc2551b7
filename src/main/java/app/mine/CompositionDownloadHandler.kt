/*
 * Takes the item at the player view's current position in MyCompositionVideoListActivity and
 * downloads its result_url into the "share" folder. A loading dialog is shown while it downloads.
 * The finished file goes to a video or an image share callback, depending on the item's type, and
 * the string argument is not used.
 */
package app.mine

import com.talvoria.aiface.mine.MyCompositionVideoListActivity
import java.io.File
import share.ImageShareCallback
import share.VideoShareCallback
import app.common.FileDownloader
import app.common.MediaUtils
import app.utils.LoadingDialogManager

/**
 * 分享跳转
 *
 */
class CompositionDownloadHandler(
        //宿主Activity
        val activity: MyCompositionVideoListActivity
) : Function1<String, Unit> {

    /**
     * 下载
     *
     * @param result
     */
    override fun invoke(result: String) {
        val mList = activity.binding?.playerView?.dataList
        val position = activity.binding?.playerView?.currentPosition ?: 0
        // A null list counts as size 0, so nothing happens when there is no data or the position
        // is out of range.
        if (position < (mList?.size ?: 0)) {
            mList?.get(position)?.let {
                // Types 1 and 4 are handled as video, and 2, 8 and 99 as image; any other type
                // does nothing.
                when (it.type) {
                    1, 4 -> {
                        val path = it.result_url ?: ""
                        // The local name is the text after the last slash, so ".../a/b.mp4"
                        // becomes the share folder plus "b.mp4"; a path with no slash is used
                        // whole.
                        val localPath = MediaUtils.getFilePath(activity, "share") + path.substring(path.lastIndexOf("/") + 1)
                        LoadingDialogManager.InstanceHolder.LoadingDialogHelper.showDialog(activity, "")
                        FileDownloader.getInstance().start(path, File(localPath), VideoShareCallback(activity))
                    }
                    2,8,99 -> {
                        val path = it.result_url ?: ""
                        LoadingDialogManager.InstanceHolder.LoadingDialogHelper.showDialog(activity, "")
                        val localPath = MediaUtils.getFilePath(activity, "share") + path.substring(path.lastIndexOf("/") + 1)
                        FileDownloader.getInstance().start(path, File(localPath), ImageShareCallback(activity))
                    }
                }
            }
        }
    }
}
