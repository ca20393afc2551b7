package app.mine

import com.talvoria.aiface.mine.MyCompositionVideoListActivity

/**
 * The work may be remade: the saved faces are loaded for the make-face dialog.
 */
class WorkItemClickLambda(private val activity: MyCompositionVideoListActivity) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        activity.videoDetailViewModel?.getUserImgList()
    }
}
