/*
 * Opens the pay screen with tag 5 and isReMake false, and ignores the received string;
 * requireActivity throws if the fragment is not attached.
 */
package app.ixvenex

import com.talvoria.aiface.pay.PayActivity

internal class OpenPayLambda(private val fragment: CustomTemplateFragment) : (String?) -> Unit {
	override fun invoke(s: String?) {
		PayActivity.start(fragment.requireActivity(), tag = 5, isReMake = false)
	}
}
