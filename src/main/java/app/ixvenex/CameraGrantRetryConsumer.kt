/*
 * Handles a camera permission result the same way CameraGrantConsumer does: a grant sets mediaMode
 * to 2 and checks the user file, and a denial shows the message dialog.
 */
package app.ixvenex

import com.tyginc.ushowface.R
import io.reactivex.rxjava3.functions.Consumer

class CameraGrantRetryConsumer(private val fragment: CustomTemplateFragment) : Consumer<Boolean> {
	override fun accept(it: Boolean) {
		// Only true continues; false goes to the dialog.
		if (it == true) {
			fragment.mediaMode = 2
			fragment.viewModel?.checkUserFile(2)
		} else {
			val txt = fragment.resources.getString(R.string.txt_permissions_camera_store)
			CustomTemplateFragment.showMessageDialog(fragment, txt)
		}
	}
}
