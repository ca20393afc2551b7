/*
 * Dismisses the dialog before opening the app's system settings page; the which argument is not
 * checked, so any button does this.
 */
package app.callback

/**
 * 弹窗按钮点击：关闭弹窗并打开应用设置。
 */
class GuideDialogClickListener(val activity: com.talvoria.aiface.guide.GuideActivity) : android.content.DialogInterface.OnClickListener {
    override fun onClick(dialog: android.content.DialogInterface, which: Int) {
        val guideActivity = activity
        dialog.dismiss()
        app.common.AppSettingsUtils.openAppSettings(guideActivity)
    }
}
