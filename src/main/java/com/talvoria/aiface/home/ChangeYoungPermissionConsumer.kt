/*
 * Handles the result of the camera/storage permission request for ChangeYoungActivity. When the
 * permission is granted, it opens the picture selector with the activity's mediaList and a
 * CameraPermissionCallback. The selected media is returned through the activity's resultLauncher.
 */
package com.talvoria.aiface.home

import com.tyginc.ushowface.R
import io.reactivex.rxjava3.functions.Consumer
import app.utils.PictureSelectorLauncher

/** Rx [Consumer] that reacts to a camera/storage permission grant or denial. */
class ChangeYoungPermissionConsumer(private val activity: ChangeYoungActivity) :
    Consumer<Boolean> {

    override fun accept(granted: Boolean) {
        if (granted) {
            PictureSelectorLauncher.InstanceHolder.INSTANCE.createSelector(
                activity,
                activity.mediaList,
                ChangeYoungActivity.CameraPermissionCallback(activity),
                false,
                false,
                false,
                false
            ).forResult(activity.resultLauncher)
        } else {
            // On denial, a permission explanation dialog is shown and no selection starts.
            val message = activity.resources.getString(R.string.txt_permissions_camera_store)
            ChangeYoungActivity.showPermissionDialog(activity, message)
        }
    }
}
