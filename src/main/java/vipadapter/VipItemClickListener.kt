/*
 * On a tap, marks the tapped price as the only selected one by comparing ids, reports it to the
 * adapter's listener, and redraws the whole list so every row shows the new selection.
 */
package vipadapter

import android.view.View
import com.talvoria.aiface.pay.model.VipPriceBean

public class VipItemClickListener(pa: VipPriceAdapter, bean: VipPriceBean) :
    View.OnClickListener {
    @Override
    public override fun onClick(it: View) {
        for (element in this@VipItemClickListener.adapter.data) {
            element.isSel = element.id == this@VipItemClickListener.item.id
        }
        this@VipItemClickListener.adapter.listener.invoke(this@VipItemClickListener.item)
        this@VipItemClickListener.adapter.notifyDataSetChanged()
    }

    public val adapter: VipPriceAdapter

    public val item: VipPriceBean
    init {
        adapter = pa
        item = bean
    }
}
