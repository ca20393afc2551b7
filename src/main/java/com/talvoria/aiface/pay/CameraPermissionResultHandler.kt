/*
 * Receives a permission result as an RxJava Consumer and drives PayActivity from it. A granted
 * result opens the picture selector, seeded with selectedMedia and routed through a
 * PermissionCallback, and a denial shows the camera/storage tip.
 */
package com.talvoria.aiface.pay

import app.utils.PictureSelectorLauncher

import com.tyginc.ushowface.R

import io.reactivex.rxjava3.functions.Consumer

// 相机权限回调处理
class CameraPermissionResultHandler<T : Any>(@JvmField val activity: PayActivity) : Consumer<T> {
    /**
     * The value must be a Boolean at runtime for the cast to succeed.
     */
    override fun accept(hasPermission: T) {
        if (hasPermission as Boolean) {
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
            // The tip text comes from the activity's resources, so it follows the current locale.
            PayActivity.showPermissionTip(activity, permissionTips)
        }
    }
}
