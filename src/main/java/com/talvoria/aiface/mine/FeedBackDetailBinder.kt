/*
 * Fills the feedback detail screen from one loaded bean: it dismisses the loading dialog, toggles
 * views by status and by reply remark, and hands the image URLs to the activity's mediaList as
 * LocalMedia and to imageAdapter as plain strings.
 */
package com.talvoria.aiface.mine

import android.view.View
import app.utils.LoadingDialogManager
import com.luck.picture.lib.entity.LocalMedia
import com.talvoria.aiface.mine.model.FeedBackDetialBean

class FeedBackDetailBinder(val activity: FeedBackDetialActivity) : Function1<FeedBackDetialBean, Unit> {

    override fun invoke(data: FeedBackDetialBean): Unit {
        LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog()
        // Status 1 shows the options layout and status 3 the reply status view; any other value
        // hides both.
        activity.binding.optionsLayout.visibility = if (data.status == 1) View.VISIBLE else View.GONE
        activity.binding.replyStatusView.visibility = if (data.status == 3) View.VISIBLE else View.GONE
        activity.binding.contentView.text = data.content
        activity.binding.timeView.text = data.c_time
        // mediaList is cleared and rebuilt only when the array has entries, in the same order as
        // the adapter's URLs.
        if (data.feedback_imgs_array.isNotEmpty()) {
            activity.mediaList.clear()
            for (item in data.feedback_imgs_array) {
                activity.mediaList.add(LocalMedia.generateHttpAsLocalMedia(item))
            }
        }
        activity.imageAdapter.addData(data.feedback_imgs_array)
        // An empty remark hides the divider, reply text and reply time together.
        activity.binding.dividerView.visibility =
            if (data.remark.isNotEmpty()) View.VISIBLE else View.GONE
        activity.binding.replyContentView.visibility =
            if (data.remark.isNotEmpty()) View.VISIBLE else View.GONE
        activity.binding.replyContentView.text = data.remark
        activity.binding.replyTimeView.visibility =
            if (data.remark.isNotEmpty()) View.VISIBLE else View.GONE
        activity.binding.replyTimeView.text = data.remark_time ?: ""
    }

}
