/*
 * On a failed image upload result, closes the loading dialog and shows UploadErrorDialog. Its
 * confirm button gets the reupload label and a ReuploadClickListener for the activity, and the
 * result message becomes the tip.
 */
package app.ixvenex

import app.dialog.UploadErrorDialog
import app.utils.LoadingDialogManager
import com.talvoria.aiface.customtemplate.CustomMakeActivity
import com.talvoria.aiface.customtemplate.model.UploadTemplateImgBean
import com.talvoria.libbase.network.NetResult
import com.tyginc.ushowface.R

/**
 * 弹出带重新上传按钮的错误提示框。
 */
class ReuploadErrorLambda(private val activity: CustomMakeActivity) : Function1<NetResult<UploadTemplateImgBean>, Unit> {
    override fun invoke(result: NetResult<UploadTemplateImgBean>) {
        LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog()
        val uploadErrorDialog = UploadErrorDialog(activity)
        uploadErrorDialog.show()
        val txt = activity.resources.getString(R.string.btn_reupload)
        // Labels are set after show(); the binding is null-checked, so if it is absent the text is
        // silently skipped.
        uploadErrorDialog.binding?.confirmButton?.text = txt
        uploadErrorDialog.listener = ReuploadClickListener(activity)
        val msg = result.msg
        uploadErrorDialog.binding?.tipsTextView?.text = msg
    }
}
