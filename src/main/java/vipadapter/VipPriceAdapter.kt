/*
 * Binds each price item to a VipPriceView, showing its selected state and data. Taps go through
 * VipItemClickListener, which updates the selection and then calls the listener given here.
 */
package vipadapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talvoria.aiface.pay.model.VipPriceBean
import com.talvoria.aiface.view.VipPriceView
import com.tyginc.ushowface.R

public class VipPriceAdapter(layoutResId: Int, listener: Function1<VipPriceBean, Unit>) : BaseQuickAdapter<VipPriceBean, BaseViewHolder>(layoutResId) {
    public val listener: Function1<VipPriceBean, Unit>
    init {
        this.listener = listener
    }

    @Override
    public override fun convert(holder: BaseViewHolder, item: VipPriceBean) {
        var pv: VipPriceView = holder.getView(R.id.vip_price_view)
        pv.setItemSel(item.isSel)
        // A fresh listener on each bind ties the click to the current item, because row views are
        // reused for other items.
        pv.setOnClickListener(VipItemClickListener(this@VipPriceAdapter, item))
        pv.bindData(item)
    }
}
