/*
 * Takes a chosen video path, shows the parsing loading dialog, and uploads the path with the
 * fragment's mediaMode as read at call time and an empty third argument.
 */
package app.ixvenex

import app.utils.LoadingDialogManager
import com.tyginc.ushowface.R

class ParseResultLambda(private val fragment: CustomTemplateFragment) : (String) -> Unit {
	override fun invoke(path: String) {
		LoadingDialogManager.InstanceHolder.LoadingDialogHelper.showDialog(fragment.requireActivity(), fragment.resources.getString(R.string.txt_parsing))
		fragment.viewModel?.uploadVideo(path, fragment.mediaMode, "")
	}
}
