/*
 * Reloads the user image list through the activity's viewModel3. Nothing happens while viewModel3
 * is null.
 */
package aiface.portray.callback

import com.talvoria.aiface.draw.PortrayPersonWorksDetialActivity

class WorksDismissLambda(
    private val activity: PortrayPersonWorksDetialActivity
) : Function1<Any?, Unit> {
    override fun invoke(str: Any?) {
        val viewModel = activity.viewModel3
        viewModel?.getUserImgList()
    }
}
