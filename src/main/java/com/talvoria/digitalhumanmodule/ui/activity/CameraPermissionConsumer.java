/*
 * Reacts to the result of a permission request for DHCameraActivity. When it is granted, it opens
 * the picture selector with the activity's current selection and delivers the pick to
 * cameraLauncher. When it is refused, it shows the combined camera-and-storage permission dialog.
 */
package com.talvoria.digitalhumanmodule.ui.activity;

import com.tyginc.ushowface.R;

import io.reactivex.rxjava3.functions.Consumer;

import app.utils.PictureSelectorLauncher;

public class CameraPermissionConsumer implements Consumer<Object> {
    public final DHCameraActivity activity;

    public CameraPermissionConsumer(DHCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object o) throws Throwable {
        // The cast unboxes the emission, so a non-Boolean value throws ClassCastException and null
        // throws NullPointerException out of accept.
        if ((boolean) o) {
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
