/*
 * Handles an image upload result. Any loading dialog is closed first. A url other than "failure"
 * is then sent to the server through uploadTemplateImg, while "failure" refreshes the OSS config
 * and waits for it before showing the face identify dialog.
 */
package app.ixvenex

import app.home.UploadTemplateObserver
import app.utils.LoadingDialogManager
import com.talvoria.aiface.customtemplate.CustomMakeActivity
import com.tyginc.ushowface.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.HashMap

class UploadResultLambda(private val activity: CustomMakeActivity) : (String?) -> Unit {
    /**
     * The flag is kept per instance, so a new UploadResultLambda would add its own observer.
     */
    private var ossObserved = false
    override fun invoke(url: String?) {
        LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog()
        // A null url is not equal to "failure", so it takes this branch and then throws at url!!.
        if (url != "failure") {
            LoadingDialogManager.InstanceHolder.LoadingDialogHelper.showDialog(activity, activity.resources.getString(R.string.txt_uploading))
            val viewModel2 = activity.viewModel2
            if (viewModel2 != null) {
                val imgUrl = url!!
                val map = HashMap<String, String>()
                map["url"] = imgUrl
                // The request runs on the io scheduler and is delivered to UploadTemplateObserver
                // on the main thread; adding it to disposables ties its lifetime to the view
                // model.
                val observer = viewModel2.api.uploadTemplateImg(viewModel2.encodeParams(map))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(UploadTemplateObserver(viewModel2))
                viewModel2.disposables.add(observer)
            }
            return
        }
        // Upload failed: refresh the OSS config and show the identify dialog once it arrives
        activity.viewModel.fetchOssConfig()
        // The observer is bound to the activity lifecycle and is added on the first failure only.
        if (!ossObserved) {
            ossObserved = true
            // LiveData hands a new observer its latest value, if it has one, so a config already
            // held shows the dialog at once, and each later value shows another. If ossLiveData is
            // null, the flag is still set and no observer is added.
            activity.viewModel.ossLiveData?.observe(activity, LiveDataObserverLambda(OssDialogLambda(activity), 0))
        }
    }
}
