/*
 * Failure path of the CameraResultActivity upload: the incoming string is ignored, and the dialog
 * is hidden before control passes to handleUploadResult.
 */
package app.callback

/**
 * 关闭加载弹窗，并以false和空字符串调用handleUploadResult。
 */
class CameraResultFailureCallback(val activity: com.talvoria.aiface.guide.CameraResultActivity) : (kotlin.String?) -> kotlin.Unit {
    override fun invoke(data: kotlin.String?) {
        app.utils.LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog()
        com.talvoria.aiface.guide.CameraResultActivity.handleUploadResult(activity, false, "")
    }
}
