/*
 * UI-thread task posted by WaitUploadPollingRunnable that updates the waiting screen's status text
 * with a tip containing a random number.
 */
package pelralix.callback;

import com.talvoria.digitalhumanmodule.ui.activity.DHWaitUploadPhotoActivity;
import com.tyginc.ushowface.R;

import java.util.Random;

public final class MakingTipsRunnable implements Runnable {
    public final WaitUploadPollingRunnable owner;

    public MakingTipsRunnable(WaitUploadPollingRunnable waitUploadPollingRunnable) {
        this.owner = waitUploadPollingRunnable;
    }

    @Override
    public final void run() {
        WaitUploadPollingRunnable waitUploadPollingRunnable = this.owner;
        Random random = new Random();
        // nextInt(5) yields 0 to 4, so the value put into the tip string ranges from 2 to 6.
        int randomFloat = random.nextInt(5) + 2;
        String statusText = waitUploadPollingRunnable.activity.getResources().getString(R.string.dh_ai_making_tips, randomFloat);
        DHWaitUploadPhotoActivity.setStatusText(waitUploadPollingRunnable.activity, statusText);
    }
}
