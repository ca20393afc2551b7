/*
 * Stores the uploaded template on the activity; if it is not null, closes the loading dialog and
 * branches on cate_type. A value of 1 requests the user image list. Any other value opens
 * CoupleMakeFaceDialog with the template's crop images and a CustomMakeFaceCallback.
 */
package app.ixvenex

import app.utils.LoadingDialogManager
import com.talvoria.aiface.customtemplate.CustomMakeActivity
import com.talvoria.aiface.customtemplate.model.UploadTemplateImgBean
import com.talvoria.aiface.dialog.CoupleMakeFaceDialog

/**
 * 模板Bean处理。
 */
class UploadImgBeanLambda(private val activity: CustomMakeActivity) : Function1<UploadTemplateImgBean?, Unit> {

    override fun invoke(bean: UploadTemplateImgBean?) {
        // Assigned before the null check, so a null result clears any earlier template and leaves
        // the loading dialog open.
        activity.template = bean
        if (bean != null) {
            LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog()
            if (bean.cate_type == 1) {
                activity.viewModel2?.getUserImgList()
            } else {
                val json = bean.video_json
                activity.coupleMakeFaceDialog = CoupleMakeFaceDialog(activity).also {
                    it.show()
                }
                // With no video_json the dialog still opens and gets its listener, just without
                // crop images.
                if (json != null) {
                    activity.coupleMakeFaceDialog?.setCropImages(json)
                }
                activity.coupleMakeFaceDialog?.setListener(CustomMakeFaceCallback(activity))
            }
        }
    }
}
