/*
 * Handles a permission result for DHCameraActivity in the same way as CameraPermissionConsumer. A
 * true value opens the picture selector seeded with selectedMedia and returns its result through
 * cameraLauncher; a false value shows the combined camera and storage permission dialog.
 */
package com.talvoria.digitalhumanmodule.ui.activity;

import com.tyginc.ushowface.R;

import io.reactivex.rxjava3.functions.Consumer;

import app.utils.PictureSelectorLauncher;

public class CameraPermissionRetryConsumer implements Consumer<Object> {
    public final DHCameraActivity activity;

    public CameraPermissionRetryConsumer(DHCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object o) throws Throwable {
        if ((boolean) o) {
            // Each launch builds a fresh denial callback that holds the activity only weakly.
            PictureSelectorLauncher.InstanceHolder.INSTANCE
                    .createSelector(activity,
                            activity.selectedMedia,
                            new DHCameraActivity.CameraPermissionCallback(activity),
                            false,
                            false,
                            false,
                            false).forResult(activity.cameraLauncher);
        } else {
            String massage = activity.getResources().getString(R.string.dh_txt_permissions_camera_store);
            DHCameraActivity.showPermissionDialog(activity, massage);
        }
    }
}
