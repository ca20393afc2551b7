/*
 * Shows the custom free-times values as "free_times_custom/free_times_custom_total", for example 3
 * and 5 give "3/5"; a null bean throws at data!!.
 */
package app.ixvenex

import com.talvoria.aiface.customtemplate.model.UserFreeTimesBean

class FreeTimesUpdateLambda(private val fragment: CustomTemplateFragment) : (UserFreeTimesBean?) -> Unit {
	override fun invoke(data: UserFreeTimesBean?) {
		fragment.binding?.contentText?.text = "${data!!.free_times_custom}/${data.free_times_custom_total}"
	}
}
