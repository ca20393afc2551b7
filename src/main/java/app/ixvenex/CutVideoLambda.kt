/*
 * Receives a video path, closes the shared loading dialog, and starts CutVideoActivity with the
 * fragment's current mediaMode and lastText.
 */
package app.ixvenex

import app.utils.LoadingDialogManager
import com.talvoria.aiface.playmethod.CutVideoActivity

/**
 * 视频裁剪跳转。
 */
class CutVideoLambda(private val fragment: CustomTemplateFragment) : Function1<String, Unit> {
    override fun invoke(path: String) {
        LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog()
        CutVideoActivity.start2(
            fragment.requireActivity(), path, fragment.mediaMode, fragment.lastText, true
        )
    }
}
