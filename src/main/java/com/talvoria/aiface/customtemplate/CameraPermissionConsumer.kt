/*
 * Starts the picture selector once the camera and media permissions requested on API 33 and above
 * come back granted. Otherwise it shows a dialog pointing to the app's settings. The emitted value
 * is expected to be a Boolean. The selected media are written into the activity's selectedMedia,
 * and the result is handled by its pickMediaLauncher.
 */
package com.talvoria.aiface.customtemplate

import com.tyginc.ushowface.R
import io.reactivex.rxjava3.functions.Consumer
import app.utils.PictureSelectorLauncher

class CameraPermissionConsumer(private val activity: CustomMakeActivity) : Consumer<Any> {
    override fun accept(t: Any) {
        // The cast throws if the requester emits anything other than a Boolean.
        if (t as Boolean) { // 全部授予
            // 去相册选择头像
            PictureSelectorLauncher
                .InstanceHolder.INSTANCE
                .createSelector(
                    activity,
                    activity.selectedMedia,
                    CustomMakeActivity.PermissionDeniedHandler(activity),
                    false, false, false, false
                )
                .forResult(activity.pickMediaLauncher)
        } else {
            // On denial, the user is pointed to the system settings page instead of being asked
            // again.
            val permission = activity.resources.getString(R.string.txt_permissions_camera_store)
            CustomMakeActivity.showPermissionDialog(activity, permission)

        }
    }

}
