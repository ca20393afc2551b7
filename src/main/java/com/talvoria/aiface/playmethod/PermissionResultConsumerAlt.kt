/*
 * Performs the same permission handling as PermissionResultConsumer, with the same picker
 * arguments, for MattingActivity; only the layout of the call differs.
 */
package com.talvoria.aiface.playmethod

import app.utils.PictureSelectorLauncher
import com.tyginc.ushowface.R
import io.reactivex.rxjava3.functions.Consumer

// Opens the image picker when the permission was granted, otherwise shows a hint
class PermissionResultConsumerAlt(val activity: MattingActivity) :  Consumer<Any> {
    @Throws(Throwable::class)
    override fun accept(granted: Any) {
        // Unchecked cast: a non-Boolean value raises ClassCastException.
        if (granted as Boolean) {
            // Builds the picker with the activity's selectedMedia and a PermissionDeniedListener,
            // and sends its result to pickImageLauncher.
            PictureSelectorLauncher.InstanceHolder.INSTANCE.createSelector(
                activity,
                activity.selectedMedia,
                MattingActivity.PermissionDeniedListener(activity),
                false,
                false,
                false,
                false
            )
                .forResult(activity.pickImageLauncher)
        } else {
            MattingActivity.showPermissionTip(activity,
                activity.resources.getString(R.string.txt_permissions_camera_store)
            )
        }
    }
}
