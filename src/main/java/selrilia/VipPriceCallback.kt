/*
 * Records the price picked from the list on the pay activity and shows its description. A null
 * description is replaced with an empty string so showDesc always receives a String.
 */
package selrilia

import com.talvoria.aiface.pay.PayActivity
import com.talvoria.aiface.pay.model.VipPriceBean

public class VipPriceCallback(pa: PayActivity) :
    Function1<VipPriceBean, Unit> {
    @Override
    public override fun invoke(t: VipPriceBean) {
        this@VipPriceCallback.activity.selectedPrice = t
        var desc: String? = t.desc
        if (desc == null) {
            desc = ""
        }
        this@VipPriceCallback.activity.showDesc(desc)
    }

    public val activity: PayActivity
    init {
        activity = pa
    }
}
