/*
 * Makes the tapped row the adapter's selected position and redraws the list.
 */
package app.callbacks

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talvoria.aiface.home.OneInchIDPhotoActivity

/**
 * 一寸证件照列表项点击监听器：记录点击位置并刷新列表
 */
class OneInchPhotoClickListener(
    private val adapterListener: OneInchIDPhotoActivity.PhotoAdapter,
    private val holder: BaseViewHolder
) : View.OnClickListener {
    
    override fun onClick(v: View) {
        // 设置布局项点击位置：当前点击布局的位置
        adapterListener.selectedPosition = holder.position
        // A full refresh rebinds every row, so the previously selected row is redrawn as well as
        // the new one.
        adapterListener.notifyDataSetChanged()
    }
}
