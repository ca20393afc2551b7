/*
 * Forwards a collect tap with the bean id and bound position to the adapter's listener, if set.
 */
package app.ui.adapter3

import android.view.View
import com.talvoria.aiface.home.model.BeautyCollectionBean

class CollectClickListener(
    val owner: BeautyCollectionAdapter, val bean: BeautyCollectionBean,
    val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        owner.listener?.onCollect(bean.id, position)
    }
}
