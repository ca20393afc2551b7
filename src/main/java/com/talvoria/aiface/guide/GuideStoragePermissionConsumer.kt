/*
 * Handles the Boolean result of a storage permission request on GuideActivity, with the same steps
 * as GuideCameraPermissionConsumer. True opens the picture selector and its result goes to
 * resultLauncher. False shows the camera-and-storage dialog.
 */
package com.talvoria.aiface.guide

import app.utils.PictureSelectorLauncher
import com.tyginc.ushowface.R
import io.reactivex.rxjava3.functions.Consumer

class GuideStoragePermissionConsumer<T : Any>(private val guideActivity: GuideActivity) : Consumer<T> {
    override fun accept(t: T) {
        // t must be a Boolean, otherwise this cast throws ClassCastException.
        if (t as Boolean) {
            PictureSelectorLauncher.InstanceHolder.INSTANCE.createSelector(guideActivity,guideActivity.selectedMedia,GuideActivity.PermissionCallback(guideActivity),false,false,false,false).forResult(guideActivity.resultLauncher)
        } else {
            GuideActivity.showPermissionDialog(
                guideActivity, guideActivity.resources
                    .getString(R.string.txt_permissions_camera_store) )
        }
    }
}
