/*
 * Handles a permission-request result for PortrayPersonWorksDetialActivity: true opens the picture
 * selector, with PermissionCallback handling denials and results sent to resultLauncher, and false
 * shows a tip dialog.
 */
package com.talvoria.aiface.draw

import com.tyginc.ushowface.R
import io.reactivex.rxjava3.functions.Consumer
import app.utils.PictureSelectorLauncher

class WorksCameraPermissionConsumer<T>(val activity: PortrayPersonWorksDetialActivity) : Consumer<Any> {
    override fun accept(t: Any) {
        // Any non-Boolean value makes this cast throw ClassCastException.
        if (t as Boolean) {
            PictureSelectorLauncher.InstanceHolder.INSTANCE.createSelector(
                activity,
                activity.selectedMedia,
                PortrayPersonWorksDetialActivity.PermissionCallback(activity),
                false,
                false,
                false,
                false,
            ).forResult(
                activity.resultLauncher,
            )
        } else {
            val msg = activity.resources.getString(R.string.txt_permissions_camera_store)
            PortrayPersonWorksDetialActivity.showTipDialog(activity, msg)
        }
    }
}
