package app.ixvenex

import com.talvoria.aiface.dialog.VideoTemplateExapleDialog

class VideoTemplateListLambda(private val fragment: CustomTemplateFragment) : (List<String>?) -> Unit {
	override fun invoke(data: List<String>?) {
		// Throws on null data before any dialog is built.
		data!!
		val dialog = VideoTemplateExapleDialog(fragment.requireActivity(), ReloadLambda2(fragment))
		// The adapter is made when the dialog is created, so it is shown before the items go in.
		dialog.show()
		dialog.adapter.addData(data)
	}
}
