/*
 * An RxJava Consumer that acts on the result of a permission request for PayActivity. On true it
 * opens the picture selector with the activity's current selectedMedia and delivers the pick
 * through imagePickerLauncher. On false it shows the camera/storage permission tip.
 */
package com.talvoria.aiface.pay

import app.utils.PictureSelectorLauncher

import com.tyginc.ushowface.R

import io.reactivex.rxjava3.functions.Consumer

class CameraPermissionResultConsumer<T : Any>(@JvmField val activity: PayActivity) : Consumer<T> {
    override fun accept(t: T) {
        // T must actually be a Boolean at runtime, because the value is cast before branching.
        if (t as Boolean) {
            // 用户允许了权限
            PictureSelectorLauncher.InstanceHolder.INSTANCE.createSelector(
                activity,
                activity.selectedMedia,
                PayActivity.PermissionCallback(activity),
                false,
                false,
                false,
                false
            ).forResult(activity.imagePickerLauncher)

        } else {
            // 用户拒绝了权限
            val permissionTips = activity.resources.getString(R.string.txt_permissions_camera_store)
            PayActivity.showPermissionTip(activity, permissionTips)
        }
    }
}
