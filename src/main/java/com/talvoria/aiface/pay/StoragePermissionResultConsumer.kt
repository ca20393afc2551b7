/*
 * An RxJava Consumer that turns a storage permission result into a save or a tip for PayActivity.
 * When granted, it reads the URL stored under payResultBackUrl in the default MMKV store and
 * passes it to UserWorkViewModel.savePhoto with the activity's resultHandler. When denied, it
 * shows the storage permission tip.
 */
package com.talvoria.aiface.pay

import androidx.lifecycle.ViewModelProvider

import app.userwork.UserWorkViewModel

import com.tencent.mmkv.MMKV
import com.tyginc.ushowface.R

import io.reactivex.rxjava3.functions.Consumer

class StoragePermissionResultConsumer<T : Any>(@JvmField val activity: PayActivity) : Consumer<T> {
    override fun accept(t: T) {
        if (t as Boolean) {
            MMKV.defaultMMKV().decodeString("payResultBackUrl","")

            // ViewModelProvider scoped to the activity returns the same UserWorkViewModel instance
            // that other code using this activity gets.
            val userWorkViewModel = ViewModelProvider(activity).get(UserWorkViewModel::class.java)
            val backUrl = MMKV.defaultMMKV().decodeString("payResultBackUrl", "")
            // The save is skipped only when decodeString returns null.
            if (null != backUrl) {
                userWorkViewModel.savePhoto(
                    backUrl,
                    activity,
                    activity.resultHandler
                )
            }
        } else {
            // 用户拒绝了权限
            PayActivity.showPermissionTip(activity, activity.resources.getString(R.string.txt_permissions_store))
        }
    }
}
