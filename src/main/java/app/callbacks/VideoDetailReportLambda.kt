package app.callbacks

import androidx.lifecycle.Observer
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
            val result = activity.viewModel.addResult
            activity.viewModel.addComplaint(videoId, type, content)
            // One observer per report replaces the earlier ones, tied to the activity's lifecycle;
            // the result already held before this report (handed over inside observe(), the
            // activity being resumed) is not delivered to it. Every result is the same "success".
            result.removeObservers(activity)
            val observer = VideoDetailLiveDataObserver(
                VideoReportUploadHandler(
                    activity,
                    dialog
                ),
                2
            )
            var armed = false
            result.observe(activity, Observer { if (armed) observer.onChanged(it) })
            armed = true
        }
    }
}
