/*
 * Handles the result of a permission request for VideoDetialActivity. The emitted value is cast to
 * Boolean. When it is true, a picture selector opens with the activity's selected media and sends
 * its result to cameraResultLauncher. When it is false, a tip dialog shows a permissions message.
 */
package com.talvoria.aiface.home

import app.utils.PictureSelectorLauncher
import com.tyginc.ushowface.R
import io.reactivex.rxjava3.functions.Consumer

class CameraPermissionConsumer<T : Any>(private val activity: VideoDetialActivity) : Consumer<T> {
    override fun accept(granted: T) {
        if (granted as Boolean) {
            PictureSelectorLauncher.InstanceHolder.INSTANCE.createSelector(
                activity,
                activity.selectedMedia,
                VideoDetialActivity.PermissionCallback(activity),
                false,
                false,
                false,
                false
            ).forResult(activity.cameraResultLauncher)
        } else {
            val resources = activity.resources
            val tip = resources.getString(R.string.txt_permissions_camera_store)
            activity.showTipDialog(tip)
        }
    }
}
