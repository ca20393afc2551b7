/*
 * Handles the Boolean result of a permission request for CameraActivity, with the same steps as
 * CameraPermissionConsumer. True opens the picture selector and delivers its result to
 * resultLauncher. False shows the camera-and-storage tip.
 */
package com.talvoria.aiface.guide

import app.utils.PictureSelectorLauncher
import com.tyginc.ushowface.R
import io.reactivex.rxjava3.functions.Consumer

class CameraResultPermissionConsumer<T : Any>(private val cameraActivity: CameraActivity) : Consumer<T> {
    override fun accept(t: T) {
        // Any value that is not a Boolean makes this cast throw ClassCastException.
        if (t as Boolean) {
            PictureSelectorLauncher.InstanceHolder.INSTANCE.createSelector(cameraActivity,cameraActivity.selectedMedia, cameraActivity.PermissionHandler(), false,false,false,false).forResult(cameraActivity.resultLauncher)
        } else {
           CameraActivity.showPermissionTip(cameraActivity,  cameraActivity.resources
                .getString(R.string.txt_permissions_camera_store))
        }
    }
}
