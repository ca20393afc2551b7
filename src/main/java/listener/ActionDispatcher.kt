/*
 * Acts as both a Play Billing product-details listener and a list item click listener, and casts
 * owner to a different type for each: a BillingManager for product results, and a
 * PortrayPersonWorksDetialActivity for clicks that open MyCompositionVideoListActivity.
 */
package listener

import android.content.Intent
import android.view.View
import billing.BillingManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.talvoria.aiface.draw.PortrayPersonWorksDetialActivity
import com.talvoria.aiface.mine.MyCompositionVideoListActivity
import com.talvoria.aiface.mine.model.UserWorkBean
import share.GeometryHelper

class ActionDispatcher(val owner: Any): ProductDetailsResponseListener,
	OnItemClickListener {
	override fun onProductDetailsResponse(
		billingResult: BillingResult,
		purchases: List<ProductDetails>,
	) {
		// Owner must be a BillingManager here or the cast throws ClassCastException; responses
		// that are not OK are dropped and the listener hears nothing.
		val manager=owner as BillingManager
		if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
			manager.listener?.onPurchasesUpdated(purchases)
		}
	}

	override fun onItemClick(
		adapter: BaseQuickAdapter<*, *>,
		view: View,
		i: Int,
	) {
		val act=owner as PortrayPersonWorksDetialActivity
		// The whole adapter list goes into the static GeometryHelper.buffer, not into the intent;
		// curIndex is the clicked position within that list.
		GeometryHelper.buffer = act.adapter.data as ArrayList<UserWorkBean>
		val intent: Intent = Intent(act, MyCompositionVideoListActivity::class.java)
		intent.putExtra("type", 4)
		intent.putExtra("curIndex", i)
		intent.putExtra("showShare", false)
		act.startActivity(intent)

	}

}
