/*
 * Acts on a storage permission result for PayActivity, delivered as an RxJava Consumer. On true it
 * fetches the URL saved under payResultBackUrl in the default MMKV store and asks the
 * activity-scoped UserWorkViewModel to save that photo, reporting through context.resultHandler.
 * On false it shows the storage permission tip.
 */
package com.talvoria.aiface.pay

import androidx.lifecycle.ViewModelProvider

import app.userwork.UserWorkViewModel

import com.tencent.mmkv.MMKV
import com.tyginc.ushowface.R

import io.reactivex.rxjava3.functions.Consumer

// 储存权限处理
class StoragePermissionResultHandler<T : Any>(@JvmField val context: PayActivity) : Consumer<T> {
    /**
     * hasPermission must be a Boolean at runtime, since it is cast directly.
     */
    override fun accept(hasPermission: T) {
        if (hasPermission as Boolean) {
            // 用户允许了权限
            MMKV.defaultMMKV().decodeString("payResultBackUrl","")

            val userWorkViewModel = ViewModelProvider(context).get(UserWorkViewModel::class.java)
            val backUrl = MMKV.defaultMMKV().decodeString("payResultBackUrl", "")
            // Only a null from decodeString stops savePhoto from being called.
            if (null != backUrl) {
                userWorkViewModel.savePhoto(
                    backUrl,
                    context,
                    context.resultHandler
                )
            }

        } else {
            // 用户拒绝了权限
            val permissionTips = context.resources.getString(R.string.txt_permissions_store)
            PayActivity.showPermissionTip(context, permissionTips)
        }
    }
}
