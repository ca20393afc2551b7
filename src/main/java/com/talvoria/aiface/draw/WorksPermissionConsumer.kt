/*
 * Works like the camera consumer for the works activity: a true result launches the picture
 * selector over selectedMedia, reporting denials to PermissionCallback and results to
 * resultLauncher, and false shows the camera-and-storage tip.
 */
package com.talvoria.aiface.draw

import com.tyginc.ushowface.R
import io.reactivex.rxjava3.functions.Consumer
import app.utils.PictureSelectorLauncher

class WorksPermissionConsumer<T>(val activity: PortrayPersonWorksDetialActivity) : Consumer<Any> {
    override fun accept(t: Any) {
        // The cast throws ClassCastException for any value that is not a Boolean.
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
