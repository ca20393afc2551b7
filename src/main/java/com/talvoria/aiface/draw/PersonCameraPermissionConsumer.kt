/*
 * Turns a permission-request result into an action for PortrayPersonDetialActivity: true opens the
 * picture selector, whose result goes to the activity's resultLauncher, and false shows a tip
 * dialog.
 */
package com.talvoria.aiface.draw

import com.tyginc.ushowface.R
import io.reactivex.rxjava3.functions.Consumer
import app.utils.PictureSelectorLauncher

class PersonCameraPermissionConsumer<T>(val activity: PortrayPersonDetialActivity) : Consumer<Any> {
    override fun accept(t: Any) {
        // The value must be a Boolean, or this cast throws ClassCastException.
        if (t as Boolean) {
            PictureSelectorLauncher.InstanceHolder.INSTANCE.createSelector(
                activity,
                activity.selectedMedia,
                PortrayPersonDetialActivity.PermissionResultCallback(activity),
                false,
                false,
                false,
                false,
            ).forResult(
                activity.resultLauncher,
            )
        } else {
            val msg = activity.resources.getString(R.string.txt_permissions_camera_store)
            PortrayPersonDetialActivity.showTipDialog(activity, msg)
        }
    }
}
