/*
 * Opens the pay screen from the ChangeYoung result page with fixed arguments, id "0" and type 3,
 * unless the activity is finishing.
 */
package app.callbacks

import com.talvoria.aiface.home.ChangeYoungResultActivity
import com.talvoria.aiface.pay.PayActivity

class ChangeYoungResultPayLambda(@JvmField val activity: ChangeYoungResultActivity) : Function1<String, Unit> {

    override fun invoke(s: String) {
        if (!activity.isFinishing) {
            PayActivity.Navigator.start(activity, false, false, "0", 3, false)
        }
    }
}
