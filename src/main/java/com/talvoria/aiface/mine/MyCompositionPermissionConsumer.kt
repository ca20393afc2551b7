/*
 * Handles a permission result for the composition video list exactly as
 * MyCompositionLegacyPermissionConsumer does: a grant opens the picture selector over
 * selectedMedia into resultLauncher, and a denial shows the camera and storage permission dialog.
 */
package com.talvoria.aiface.mine

import app.utils.PictureSelectorLauncher
import com.tyginc.ushowface.R
import io.reactivex.rxjava3.functions.Consumer

class MyCompositionPermissionConsumer(val activity: MyCompositionVideoListActivity) : Consumer<Boolean> {

    override fun accept(t: Boolean) {
        if (t) {
            PictureSelectorLauncher.InstanceHolder.INSTANCE
                .createSelector(activity, activity.selectedMedia,
                    MyCompositionVideoListActivity.PermissionRationale(activity),
                    false, false, false,
                    false)
                .forResult(activity.resultLauncher)
        } else {
            MyCompositionVideoListActivity.showPermissionDialog(activity,
                activity.resources.getString(R.string.txt_permissions_camera_store))
        }
    }

}
