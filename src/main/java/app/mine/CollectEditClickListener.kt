package app.mine

import android.view.View
import com.talvoria.aiface.event.CollectedAllSelEvent
import com.talvoria.aiface.event.CollectedEditEvent
import com.talvoria.aiface.mine.MyCollectActivity
import com.tyginc.ushowface.R
import org.greenrobot.eventbus.EventBus

/**
 * Toggles the collections' edit mode: the bottom bar shows while editing, select-all is cleared,
 * and the lists hear the new mode with the page shown.
 */
class CollectEditClickListener(
    private val activity: MyCollectActivity,
    private val editText: String
) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.apply {
            if (!editMode) {
                setToolbarRightText(resources.getString(R.string.txt_complete))
                EventBus.getDefault().post(CollectedAllSelEvent(false))
                editMode = true
            } else {
                setToolbarRightText(editText)
                if (allSelected) {
                    EventBus.getDefault().post(CollectedAllSelEvent(false))
                    allSelected = false
                }
                editMode = false
            }
            binding.optView.visibility = if (editMode) View.VISIBLE else View.GONE
            EventBus.getDefault().post(CollectedEditEvent(editMode, binding.viewPager.currentItem))
        }
    }
}
