/*
 * Ignores its argument and opens the photo example dialog on the detail screen, wired to
 * PortrayPhotoDialogListener, exactly as DetailMaterialActionListener.onItemClick does.
 */
package aiface.portray.callback

import com.talvoria.aiface.dialog.PhotoExampleDialog

class PhotoDialogLambda(
    private val activity: com.talvoria.aiface.draw.PortrayPersonDetialActivity
) : (String?) -> Unit {
    override fun invoke(str: String?) {
        val dialog = PhotoExampleDialog(activity, true, false)
        dialog.setListener(PortrayPhotoDialogListener(activity))
        dialog.show()
    }
}
