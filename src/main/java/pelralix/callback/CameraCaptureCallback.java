/*
 * Camera listener that, once a picture is taken, rotates the file and returns its path to the
 * caller; video and error events do nothing.
 */
package pelralix.callback;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.annotation.NonNull;

import com.luck.lib.camerax.listener.CameraListener;
import app.common.MediaUtils;
import app.common.UriPathResolver;

import com.talvoria.digitalhumanmodule.ui.activity.DHCameraActivity;

/**
 * 拍摄图片后的回调
 */
public class CameraCaptureCallback implements CameraListener {
    public final DHCameraActivity activity;

    public CameraCaptureCallback(DHCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRecordSuccess(@NonNull String tag) {

    }

    @Override
    public void onPictureSuccess(@NonNull String tag) {
        Intent intent = activity.getIntent();
        // The caller chose the output Uri through EXTRA_OUTPUT on the launching intent; it is read
        // back here and resolved to a file path.
        Uri mImageUri = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        String mImageFile = UriPathResolver.getPath(activity, mImageUri);
        MediaUtils.rotateImage(mImageFile, 90);
        Intent resultIntent = new Intent();
        // OutFilePathCallback reads this same "outFilePath" key from the result.
        resultIntent.putExtra("outFilePath", mImageFile);
        activity.setResult(Activity.RESULT_OK, resultIntent);
        activity.finish();
    }

    @Override
    public void onError(int code, String msg, Throwable tr) {

    }
}
