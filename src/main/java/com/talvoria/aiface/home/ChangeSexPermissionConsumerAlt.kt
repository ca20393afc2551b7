/*
 * Handles the result of the camera/storage permission request for ChangeSexActivity, with the same
 * behaviour as ChangeSexPermissionConsumer. When the permission is granted, it opens the picture
 * selector seeded with selectedMedia and delivers the result to pickImageLauncher.
 */
package com.talvoria.aiface.home

import com.tyginc.ushowface.R
import io.reactivex.rxjava3.functions.Consumer
import app.utils.PictureSelectorLauncher

/** Rx [Consumer] that reacts to a camera/storage permission grant or denial. */
class ChangeSexPermissionConsumerAlt(private val activity: ChangeSexActivity) :
    Consumer<Boolean> {

    override fun accept(granted: Boolean) {
        if (granted) {
            PictureSelectorLauncher.InstanceHolder.INSTANCE.createSelector(
                activity,
                activity.selectedMedia,
                ChangeSexActivity.PermissionCallback(activity),
                false,
                false,
                false,
                false
            ).forResult(activity.pickImageLauncher)
        } else {
            // On denial, the user only gets the permission explanation dialog.
            val message = activity.resources.getString(R.string.txt_permissions_camera_store)
            ChangeSexActivity.showDialogMessage(activity, message)
        }
    }
}
