package app.mine

import android.view.View
import app.utils.LoadingDialogManager
import com.talvoria.aiface.mine.CollectDetialActivity

/**
 * The heart of a beauty set: collects it, or takes it out of the collections (type 41).
 */
class CollectingClickListener(private val activity: CollectDetialActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        LoadingDialogManager.InstanceHolder.LoadingDialogHelper.showDialog(activity, "")
        activity.viewModel.setCollection(activity.intent.getStringExtra("id") ?: "", 41)
    }
}
