package app.mine

import android.content.DialogInterface
import app.common.AppSettingsUtils
import com.talvoria.aiface.mine.FeedBackActivity

/**
 * 反馈页对话框点击事件
 *
 */
class FeedBackDialogClickListener(val activity: FeedBackActivity) : DialogInterface.OnClickListener {
    /**
     * 关闭对话框后调用 AppSettingsUtils.openAppSettings
     *
     * @param dialog
     * @param which
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        // The dialog is dismissed before AppSettingsUtils.openAppSettings is called. The result is the same
        // whichever button was pressed.
        dialog.dismiss()
        AppSettingsUtils.openAppSettings(activity)
    }
}
