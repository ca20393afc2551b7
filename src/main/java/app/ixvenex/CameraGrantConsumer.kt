/*
 * Reacts to a camera permission result: a grant starts the user file check, and a denial shows the
 * camera and storage permission message.
 */
package app.ixvenex

import com.tyginc.ushowface.R
import io.reactivex.rxjava3.functions.Consumer

class CameraGrantConsumer(private val fragment: CustomTemplateFragment) : Consumer<Boolean> {
	override fun accept(it: Boolean) {
		if (it == true) {
			// ParseResultLambda reads this field when it uploads, so it is set to the same mode
			// that is passed below.
			fragment.mediaMode = 2
			fragment.viewModel?.checkUserFile(2)
		} else {
			val txt = fragment.resources.getString(R.string.txt_permissions_camera_store)
			CustomTemplateFragment.showMessageDialog(fragment, txt)
		}
	}
}
