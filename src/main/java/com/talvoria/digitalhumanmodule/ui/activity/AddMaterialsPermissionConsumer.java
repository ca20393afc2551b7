package com.talvoria.digitalhumanmodule.ui.activity;

import com.tyginc.ushowface.R;

import io.reactivex.rxjava3.functions.Consumer;

import app.utils.PictureSelectorLauncher;

/**
 * The emitted value must be a Boolean. PermissionDeniedCallback is an inner class, so it needs
 * the activity instance. Picks go to photoPickLauncher.
 */
public class AddMaterialsPermissionConsumer implements Consumer<Object> {
    public final PelraLixAddMaterialsActivity activity;

    public AddMaterialsPermissionConsumer(PelraLixAddMaterialsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object o) throws Throwable {
        if ((boolean) o) {
            PictureSelectorLauncher.InstanceHolder.INSTANCE
                    .createSelector(activity, activity.selectedMedia, activity.new PermissionDeniedCallback(activity),
                            false, false, false, false).forResult(activity.photoPickLauncher);
        } else {
            String message = activity.getResources().getString(R.string.dh_txt_permissions_camera_store);
            PelraLixAddMaterialsActivity.showMessageDialog(activity, message);
        }
    }
}
