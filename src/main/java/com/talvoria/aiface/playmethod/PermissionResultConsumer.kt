/*
 * Handles the outcome of an RxJava permission request for MattingActivity. The activity supplies
 * the current selection and the launcher that receives the picker result.
 */
package com.talvoria.aiface.playmethod

import app.utils.PictureSelectorLauncher
import com.tyginc.ushowface.R
import io.reactivex.rxjava3.functions.Consumer

// Opens the image picker when the permission was granted, otherwise shows a hint
class PermissionResultConsumer(val activity: MattingActivity) :  Consumer<Any> {
    @Throws(Throwable::class)
    override fun accept(granted: Any) {
        // The value is cast without a check, so anything other than a Boolean throws
        // ClassCastException out of accept.
        if (granted as Boolean) {
            PictureSelectorLauncher.InstanceHolder.INSTANCE.createSelector(
                activity,
                activity.selectedMedia,
                MattingActivity.PermissionDeniedListener(
                    activity
                ),false,false,false,false
            )
                .forResult(activity.pickImageLauncher)
        } else {
            MattingActivity.showPermissionTip(activity,
                activity.resources.getString(R.string.txt_permissions_camera_store)
            )
        }
    }
}
