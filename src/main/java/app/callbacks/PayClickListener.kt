/*
 * Opens the pay screen from the home fragment on any click, with isReMake false.
 */
package app.callbacks

import android.view.View
import com.talvoria.aiface.pay.PayActivity

class PayClickListener(private val owner: HomeFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        PayActivity.start(
            owner.requireContext(),
            isReMake = false
        )
    }
}
