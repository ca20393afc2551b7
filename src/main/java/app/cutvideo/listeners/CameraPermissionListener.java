/*
 * Handles the two outcomes of the photo example dialog on the matting screen. Confirming asks for
 * camera and media permissions through PermissionRequester and hands the result to one of two
 * consumers, picked by Android version. Dismissing opens the camera screen for a result right
 * away.
 */
package app.cutvideo.listeners;

import android.os.Build;

import com.talvoria.aiface.dialog.PhotoExampleDialog;
import com.talvoria.aiface.guide.CameraActivity;
import com.talvoria.aiface.playmethod.MattingActivity;
import com.talvoria.aiface.playmethod.PermissionResultConsumer;
import com.talvoria.aiface.playmethod.PermissionResultConsumerAlt;

import app.permission.PermissionRequester;

public final class CameraPermissionListener implements PhotoExampleDialog.ExampleListener {

    public final MattingActivity activity;

    public CameraPermissionListener(MattingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        MattingActivity context = activity;

        // API 33 split storage access into per-type media permissions. Newer devices are asked for
        // images, video and audio; older ones are asked for external storage write.
        if (Build.VERSION.SDK_INT >= 33) {
            new PermissionRequester(context).request("android.permission.CAMERA", "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO").subscribe(new PermissionResultConsumer(context));
        } else {
            new PermissionRequester(context).request("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE").subscribe(new PermissionResultConsumerAlt(context));
        }
    }

    @Override
    public void onDismiss() {
        CameraActivity.Launcher.startForResult(activity, false, false, 1000);
    }
}
