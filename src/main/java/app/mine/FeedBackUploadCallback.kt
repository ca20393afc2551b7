/*
 * Receives the outcome of a feedback image upload. The string "failure" marks an error, and any
 * other value is the image URL. On success, the image goes to the front of the grid and the count
 * label is updated. On failure, a new OSS token is requested only while the activity's
 * tokenRefreshed flag is still false.
 */
package app.mine

import app.userwork.OssConfigObserver
import app.utils.LoadingDialogManager
import com.talvoria.aiface.mine.FeedBackActivity
import com.tyginc.ushowface.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class FeedBackUploadCallback(private val activity: FeedBackActivity) : (String) -> Unit {
    override fun invoke(url: String) {
        LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog()
        if (url != "failure") {
            activity.imgAdapter.addData(
                0, FeedBackActivity.FeedBackImgItem(
                    url, activity.contentText, false
                )
            )
            val size = activity.imgAdapter.data.size
            val index = size - 1
            // Once the list reaches five entries, the last entry is removed, so four images plus
            // one more slot become four entries.
            if (size == 5) {
                activity.imgAdapter.removeAt(index)
            }
            val data = activity.imgAdapter.data
            // Only non-add entries are counted; with three images the label ends in (3/4).
            val uploaded = data.filter { !it.isAdd }
            activity.binding.countText.text = "${activity.resources.getString(R.string.txt_feedback_upload_img)}（${uploaded.size}/4）"
        } else if (!activity.tokenRefreshed) {
            activity.tokenRefreshed = true
            FeedBackActivity.NO_SELECTION
            // Upload failed: fetch a fresh OSS token, once per picked file
            val viewModel = activity.viewModel
            val map = HashMap<String, String>()
            val disposable = viewModel.api.ossStsToken(viewModel.encodeParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(OssConfigObserver(viewModel))
            viewModel.disposables.add(disposable)
        }
    }
}
