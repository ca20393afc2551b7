package app.callbacks

import app.utils.LoadingDialogManager
import com.talvoria.aiface.dialog.ReportDialog
import com.talvoria.aiface.home.VideoDetialActivity
import com.tyginc.ushowface.R
import app.ixvenex.VideoDetailLiveDataObserver

/**
 * Report action from ReportDialog: it files a complaint for the video now on screen and observes
 * addResult.
 */
class VideoDetailReportLambda(
    private val activity: VideoDetialActivity
) : Function3<String, String, ReportDialog, Unit> {
    override fun invoke(type: String, content: String, dialog: ReportDialog) {
        LoadingDialogManager.InstanceHolder.LoadingDialogHelper.showDialog(
            activity,
            activity.resources.getString(R.string.txt_reporting)
        )
        val items = activity.binding?.videoPlayerView?.dataList
        // A missing list or an index outside it skips the request.
        if ((items?.size ?: 0) > activity.currentIndex) {
            val item = items?.get(activity.currentIndex)
            val videoId = item?.id.toString()
            activity.viewModel.addComplaint(videoId, type, content)
            // A new observer is registered on every report, tied to the activity's lifecycle.
            activity.viewModel.addResult.observe(activity, VideoDetailLiveDataObserver(
                VideoReportUploadHandler(
                    activity,
                    dialog
                ),
                2
            ))
        }
    }
}
