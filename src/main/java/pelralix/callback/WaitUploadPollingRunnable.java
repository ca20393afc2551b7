/*
 * Blocking loop that must run off the UI thread: until the activity's finished flag is set, it
 * posts a MakingTipsRunnable to the UI thread every 2 seconds.
 */
package pelralix.callback;

import com.talvoria.digitalhumanmodule.ui.activity.DHWaitUploadPhotoActivity;

/**
 * 定时器
 */
public class WaitUploadPollingRunnable implements Runnable {
    public final DHWaitUploadPhotoActivity activity;

    public WaitUploadPollingRunnable(DHWaitUploadPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        while (!activity.finished) {
            try {
                Thread.sleep(2000);
                activity.runOnUiThread(new MakingTipsRunnable(this));
            } catch (InterruptedException e) {
                // An interrupt ends the loop by rethrowing it as a RuntimeException.
                throw new RuntimeException(e);
            }
        }
    }
}
