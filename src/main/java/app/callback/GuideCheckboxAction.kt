/*
 * Ticks the agreement box for the user, mirrors its checked state into GeometryHelper.enabled,
 * then continues the guide flow through showMakeFaceOrCamera.
 */
package app.callback

/**
 * 勾选协议复选框，记录勾选状态后调用showMakeFaceOrCamera。
 */
class GuideCheckboxAction(val activity: com.talvoria.aiface.guide.GuideActivity) : () -> kotlin.Unit {
    override fun invoke() {
        (activity.binding as app.databinding.GuideBinding).agreeBox.setChecked(true)
        share.GeometryHelper.enabled = (activity.binding as app.databinding.GuideBinding).agreeBox.isChecked()
        activity.showMakeFaceOrCamera()
    }
}
