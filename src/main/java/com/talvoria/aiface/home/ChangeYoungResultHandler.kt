/*
 * Saves the result photo at the activity's url through its view model and handler, and skips the
 * save when url is null.
 */
package com.talvoria.aiface.home

class ChangeYoungResultHandler(
    private val activity: ChangeYoungResultActivity
) : (String?) -> Unit {

    override fun invoke(value: String?) {
        val targetUrl = activity.url ?: return
        activity.viewModel.savePhoto(targetUrl, activity, activity.handler)
    }
}
