/*
 * Acts as a string callback that ignores its argument and opens the payment screen with tag 3 and
 * no remake, unless the result activity is already finishing.
 */
package app.cutvideo.listeners

import com.talvoria.aiface.pay.PayActivity
import com.talvoria.aiface.playmethod.MattingResultActivity

class MattingResultPayCallback(activity: MattingResultActivity) : (String?) -> Unit {
    private val activity:MattingResultActivity = activity
    override fun invoke(p1: String?) {
        if(!activity.isFinishing){
            activity?.let { PayActivity.start(it, tag = 3, isReMake = false) }
        }

    }
}
