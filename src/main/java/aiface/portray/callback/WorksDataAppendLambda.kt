/*
 * Appends a loaded batch of works to the works detail adapter. The value must be a List of
 * UserWorkBean, and the adapter must already be set.
 */
package aiface.portray.callback

import com.talvoria.aiface.draw.PortrayPersonWorksDetialActivity
import com.talvoria.aiface.mine.model.UserWorkBean

class WorksDataAppendLambda(
    private val activity: PortrayPersonWorksDetialActivity
) : Function1<Any?, Unit> {
    override fun invoke(bean: Any?) {
        @Suppress("UNCHECKED_CAST")
        val beans = bean as List<UserWorkBean>
        activity.adapter!!.addData(beans)
    }
}
