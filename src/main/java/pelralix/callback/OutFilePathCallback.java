/*
 * Activity result callback that takes a captured image path and starts cropping it.
 */
package pelralix.callback;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.talvoria.digitalhumanmodule.ui.activity.PelraLixAddMaterialsActivity;

public class OutFilePathCallback implements ActivityResultCallback {

    public final PelraLixAddMaterialsActivity activity;

    public OutFilePathCallback(PelraLixAddMaterialsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object result) {
        ActivityResult activityResult = (ActivityResult) result;
        // The crop starts only when the result is RESULT_OK, the data intent is present and the
        // "outFilePath" extra is non-empty; otherwise the result is dropped.
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            Intent data = activityResult.getData();
            if (data != null) {
                // CameraCaptureCallback writes its rotated image path under this key.
                String outFilePath = data.getStringExtra("outFilePath");
                if (!TextUtils.isEmpty(outFilePath)) {
                    PelraLixAddMaterialsActivity.cropPicture(activity, outFilePath);
                }
            }
        }
    }
}
