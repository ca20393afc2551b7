package listener

import android.content.Intent
import android.view.View
import billing.BillingManager
import com.talvoria.aiface.draw.PortrayPersonWorksDetialActivity
import com.talvoria.aiface.mine.MyCompositionVideoListActivity
import com.talvoria.aiface.mine.model.UserWorkBean
import share.GeometryHelper

class ActionDispatcher(val owner: Any): k0.c_2.c_3,
	q3.d_2 {
	fun onPurchasesUpdated(
		billingResult: com.android.billingclient.api.i_2,
		purchases: List<*>?,
	) {
		// owner must be a BillingManager or this throws ClassCastException; any non-zero response
		// code is dropped without telling the listener.
		val manager=owner as BillingManager
		// 0 is the billing OK response code
		if (billingResult.a == 0) {
			manager.purchasesListener?.onPurchasesUpdated(purchases)
		}
	}

	override fun c(completer: k0.c_2.a_2): Any {
		val factory = owner as t.f_2
		factory.d.execute(t.a_2(factory, completer, 0))

		return "addCaptureRequestOptions"


	}

	override fun onItemClick(
		adapter: m3.e_2<*, *>,
		view: View,
		i: Int,
	) {
		val act=owner as PortrayPersonWorksDetialActivity
		// The adapter list is handed over through GeometryHelper.buffer, and curIndex picks the
		// tapped item within it.
		GeometryHelper.buffer = act.adapter.data as ArrayList<UserWorkBean>
		val intent: Intent = Intent(act, MyCompositionVideoListActivity::class.java)
		intent.putExtra("type", 4)
		intent.putExtra("curIndex", i)
		intent.putExtra("showShare", false)
		act.startActivity(intent)

	}

}
