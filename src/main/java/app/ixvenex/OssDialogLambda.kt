/*
 * Shows a new FaceIdentifyDialog with a PublishViewModel callback each time it is invoked; the
 * OSSBean itself, even when null, is not read.
 */
package app.ixvenex

import com.talvoria.aiface.customtemplate.CustomMakeActivity
import com.talvoria.aiface.model.OSSBean
import app.dialog.FaceIdentifyDialog

class OssDialogLambda(private val activity: CustomMakeActivity) : (OSSBean?) -> Unit {
    override fun invoke(data: OSSBean?) {
        FaceIdentifyDialog(activity).also {
            it.callback = PublishViewModel(activity)
            it.show()
        }
    }
}
