/*
 * Ignores its string argument and reloads the user's image list through the detail screen's
 * mediaViewModel.
 */
package aiface.portray.callback

class DetailRefreshLambda(
    private val activity: com.talvoria.aiface.draw.PortrayPersonDetialActivity
) : (String?) -> Unit {
    override fun invoke(obj: String?) {
        activity.mediaViewModel.getUserImgList()
    }
}
