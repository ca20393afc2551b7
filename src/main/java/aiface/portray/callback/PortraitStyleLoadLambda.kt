/*
 * Applies a loaded style result to the portrait detail screen. It keeps the result on the activity
 * for later callbacks, loads the background image, appends the style's items to the adapter, and
 * sets the empty view and the title.
 */
package aiface.portray.callback

import android.view.View
import app.common.ImageLoader
import app.databinding.PortrayDetailBinding
import com.talvoria.aiface.draw.PortrayPersonDetialActivity
import com.talvoria.aiface.home.model.AIStytleSetResultBean

class PortraitStyleLoadLambda(
    private val activity: PortrayPersonDetialActivity
) : Function1<Any?, Unit> {
    override fun invoke(result: Any?) {
        // The result must be an AIStytleSetResultBean, and the activity's binding must be a
        // PortrayDetailBinding, or the casts throw.
        val info = result as AIStytleSetResultBean
        val binding = activity.binding as PortrayDetailBinding
        
        // 保存数据
        activity.styleResult = info
        
        // 加载背景图
        ImageLoader.loadUrl(activity, info.bg_img, binding.portrayImage)
        
        // 更新适配器
        val list = info.list
        if (list != null) {
            // Items are appended rather than replaced, so a second call adds to what is already
            // listed. The adapter must already exist.
            activity.adapter!!.addData(list)
        }
        
        // 更新空视图
        val dataSize = activity.adapter!!.data.size
        // nameView serves as the empty view and is shown only when the adapter is still empty
        // after the append. For example, a null list on an empty adapter gives size 0, so the view
        // is VISIBLE.
        binding.nameView.visibility = if (dataSize == 0) View.VISIBLE else View.GONE
        binding.titleView.text = info.title
    }
}
