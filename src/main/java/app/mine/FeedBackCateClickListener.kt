/*
 * Makes the clicked category the only selection: each adapter entry is selected only if its id
 * equals cateBean's id, so entries sharing that id are all selected, and the list is then redrawn.
 */
package app.mine

import android.view.View
import com.talvoria.aiface.mine.FeedBackActivity
import com.talvoria.aiface.mine.model.FeedBackCateBean

/**
 * 选中态
 *
 * @property cateAdapter 分类适配器
 * @property cateBean 分类对象
 */
class FeedBackCateClickListener(
        val cateAdapter: FeedBackActivity.FeedBackCateAdapter,
        val cateBean: FeedBackCateBean) : View.OnClickListener {

    /**
     * 点击事件 ： 选中与取消
     *
     * @param v
     */
    override fun onClick(v: View) {
        for (cateBeen in cateAdapter.data) {
            cateBeen.isSel = (cateBeen.id == cateBean.id)
        }
        cateAdapter.notifyDataSetChanged()
    }
}
