/*
 * Receives the outcome of a bitmap crop on the cut-picture screen and finishes that screen either
 * way. On success it returns RESULT_OK with the output URI, the view's target aspect ratio, the
 * pixel width and height, and a value derived from the input URI, all under uCrop extra keys. On
 * failure the error goes to the screen's sendError before it finishes.
 */
package pelralix.callback;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.talvoria.digitalhumanmodule.ui.activity.CutPictureActivity;

import com.yalantis.ucrop.callback.BitmapCropCallback;
import croputils.UriUtils;

public class CropResultCallback implements BitmapCropCallback {
  private final CutPictureActivity activity;

  public CropResultCallback(CutPictureActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onBitmapCropped(@NonNull Uri uri, int imageWidth, int imageHeight) {
    float aspectRatio = activity.cropImageView.getTargetAspectRatio();
    // The input URI comes from the uCrop InputUri extra of the intent that launched the screen,
    // and UriUtils.getOriginal derives the returned value from it.
    Uri extraInputUri = activity.getIntent().getParcelableExtra("com.yalantis.ucrop.InputUri");
    activity.setResult(Activity.RESULT_OK, new Intent()
            .putExtra("com.yalantis.ucrop.OutputUri", uri)
            .putExtra("com.yalantis.ucrop.CropAspectRatio", aspectRatio)
            .putExtra("com.yalantis.ucrop.ImageWidth", imageWidth)
            .putExtra("com.yalantis.ucrop.ImageHeight", imageHeight)
            .putExtra("com.yalantis.ucrop.CropInputOriginal", UriUtils.getOriginal(extraInputUri)));
    activity.finish();
  }

  @Override
  public void onCropFailure(@NonNull Throwable e) {
    activity.sendError(e);
    activity.finish();
  }
}
