/*
 * After an OSS token result, starts the feedback image upload again through the view model, using
 * the activity's content text.
 */
package app.mine

import com.talvoria.aiface.mine.FeedBackActivity
import com.talvoria.aiface.model.OSSBean

class OssUploadCallback(private val activity: FeedBackActivity) : (OSSBean) -> Unit {
    override fun invoke(ossToken: OSSBean) {
        FeedBackActivity.NO_SELECTION
        activity.viewModel.uploadImage(activity.contentText, activity)
    }
}
