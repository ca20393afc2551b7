/*
 * Toggles the composition screen between browsing and edit mode when the toolbar's right-hand text
 * is clicked. It reads and flips the activity's editMode and allSelected flags, and swaps the
 * toolbar text between the completion string and the supplied editText. EventBus events tell
 * listeners to clear select-all and which pager page entered or left edit mode.
 */
package app.mine

import android.view.View
import com.talvoria.aiface.event.CompositionAllSelEvent
import com.talvoria.aiface.event.CompositionEditEvent
import com.talvoria.aiface.mine.MyCompositionActivity
import com.tyginc.ushowface.R
import org.greenrobot.eventbus.EventBus

class CompositionEditClickListener(
    private val activity: MyCompositionActivity,
    private val editText: String
): View.OnClickListener {
    override fun onClick(view: View) {
        activity.apply {
            //进入编辑模式或者退出编辑模式
            if (!editMode) {
                setToolbarRightText(resources.getString(R.string.txt_complete))
                //发送关闭全选事件
                EventBus.getDefault().post(CompositionAllSelEvent(false))
                editMode = true
            }else {
                setToolbarRightText(editText)
                //当前是否是全选状态
                if (allSelected) {
                    //发送关闭全选事件
                    EventBus.getDefault().post(CompositionAllSelEvent(false))
                    allSelected = false
                }
                editMode = false
            }
            // The button bar is shown only in edit mode, and this runs after the flag is updated.
            binding.buttonBar.visibility = if (editMode) View.VISIBLE else View.GONE
            // Posted last so receivers get the new editMode together with the current pager index.
            EventBus.getDefault().post(CompositionEditEvent(editMode, binding.viewPager.currentItem))
        }
    }
}
