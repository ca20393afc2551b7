/*
 * Wait-dialog callback that only holds the waiting activity and defines no behaviour of its own.
 */
package pelralix.callback;

import com.talvoria.digitalhumanmodule.ui.activity.DHWaitUploadPhotoActivity;

import app.voicedialog.WaitDialog;

public class WaitUploadEmptyCallback implements WaitDialog.WaitCallback {
    public final DHWaitUploadPhotoActivity activity;

    public WaitUploadEmptyCallback(DHWaitUploadPhotoActivity activity) {
        this.activity = activity;
    }
}
