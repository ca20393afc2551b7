package app.ixvenex

import com.talvoria.aiface.dialog.VideoTemplateExapleDialog

class VideoTemplateListLambda(private val fragment: CustomTemplateFragment) : (List<String>?) -> Unit {
	override fun invoke(data: List<String>?) {
		// Throws on null data before any dialog is built.
		data!!
		val dialog = VideoTemplateExapleDialog(fragment.requireActivity(), ReloadLambda2(fragment))
		// If adapter is null, the dialog is shown without items.
		dialog.adapter?.addData(data)
		dialog.show()
	}
}
