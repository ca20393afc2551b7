/*
 * Receives the result of the Android 13 permission request and acts like the legacy consumer: a
 * grant opens the picture selector over selectedMedia into resultLauncher, and a denial shows the
 * camera and storage tip.
 */
package com.talvoria.aiface.mine

import app.utils.PictureSelectorLauncher
import com.tyginc.ushowface.R
import io.reactivex.rxjava3.functions.Consumer

class FeedBackPermissionConsumer(val activity: FeedBackActivity) : Consumer<Boolean> {

    override fun accept(t: Boolean) {
        if (t) {
            PictureSelectorLauncher.InstanceHolder.INSTANCE
                .createSelector(activity, activity.selectedMedia, FeedBackActivity.PermissionCallback(activity),
                    false, false, true, false)
                .forResult(activity.resultLauncher)
        } else {
            FeedBackActivity.showTipDialog(activity, activity.resources.getString(R.string.txt_permissions_camera_store))
        }
    }

}
