/*
 * Handles the album picker's result on the materials screen. When the user confirmed, the real
 * path of the first picked media item is passed to the screen's crop step, and any further picks
 * are ignored.
 */
package pelralix.callback;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.luck.picture.lib.entity.LocalMedia;
import com.talvoria.digitalhumanmodule.ui.activity.PelraLixAddMaterialsActivity;

import java.util.ArrayList;

import com.luck.picture.lib.basic.PictureSelector;

public class AlbumPickResultCallback implements ActivityResultCallback {
  private final PelraLixAddMaterialsActivity activity;

  public AlbumPickResultCallback(PelraLixAddMaterialsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onActivityResult(Object o) {
    ActivityResult result = (ActivityResult) o;
    // Any result code other than RESULT_OK, such as a cancelled pick, ends here without action.
    if (result.getResultCode() == Activity.RESULT_OK) {
      ArrayList<LocalMedia> list = PictureSelector.obtainSelectorList(result.getData());
      if (!list.isEmpty()) {
        LocalMedia media = list.get(0);
        PelraLixAddMaterialsActivity.cropPicture(activity, media.getRealPath());
      }
    }
  }
}
