/*
 * Reopens the fragment's edit dialog when invoked, for example from the video template example
 * dialog.
 */
package app.ixvenex

class ReloadLambda2(private val fragment: CustomTemplateFragment) : () -> Unit {
	override fun invoke() {
		CustomTemplateFragment.showEditDialog(fragment)
	}
}
