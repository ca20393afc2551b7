/*
 * Returns the first media item from the camera picker to the caller of the camera screen, as an
 * "outFilePath" extra with RESULT_OK, and then closes the screen.
 */
package pelralix.callback;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.luck.picture.lib.entity.LocalMedia;
import com.talvoria.digitalhumanmodule.ui.activity.DHCameraActivity;

import java.util.List;

import com.luck.picture.lib.basic.PictureSelector;

public class CameraPickResultCallback implements ActivityResultCallback {
  private final DHCameraActivity activity;

  public CameraPickResultCallback(DHCameraActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onActivityResult(Object o) {
    ActivityResult result = (ActivityResult) o;
    // The result code is not read here. Only a non-empty selection sets a result and finishes, so
    // an empty one leaves the camera screen open with no result set.
    List<LocalMedia> list = PictureSelector.obtainSelectorList(result.getData());
    if (!list.isEmpty()) {
      LocalMedia media = list.get(0);
      Intent intent = new Intent();
      intent.putExtra("outFilePath", media.getRealPath());
      activity.setResult(Activity.RESULT_OK, intent);
      activity.finish();
    }
  }
}
