/*
 * A one-argument callback that opens the pay screen unless the activity is finishing; the string
 * argument is not read.
 */
package app.callbacks

import com.talvoria.aiface.home.AIMakeResultActivity
import com.talvoria.aiface.pay.PayActivity

class AIMakeResultPayLambda(@JvmField val activity: AIMakeResultActivity) : Function1<String, Unit> {

    override fun invoke(s: String) {
        if (!activity.isFinishing) {
            // A missing id extra becomes an empty string, and a missing orgType becomes 0.
            val id: String = activity.getIntent().getStringExtra("id") ?: ""
            val i: Int = activity.getIntent().getIntExtra("orgType", 0)
            PayActivity.Navigator.start(activity, false, false, id, i, false)
        }
    }
}
