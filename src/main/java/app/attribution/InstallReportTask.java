/*
 * Sends the install report once, two seconds after construction. The constructor schedules the
 * task on the given Timer. run reports through EventReporter2, sets both install flags on the user
 * profile, and then cancels both the task and its Timer.
 */
package app.attribution;

import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import util.DatabaseUtils;
import profile.UserProfile;
import eventreport.EventReporter2;

/**
 * 安装上报定时任务，延迟 2 秒执行
 */
public class InstallReportTask extends TimerTask {
    private final Timer timer;

    public InstallReportTask(Timer timer) {
        this.timer = timer;
        // With a null timer the task is never scheduled, so run never fires.
        if (DatabaseUtils.isNotNull(timer)) {
            timer.schedule(this, 2 * 1000);
        }
    }

    @Override
    public void run() {
        SdkCore core = SdkCore.SEHolder.SE;
        Objects.requireNonNull(core.config);
        EventReporter2.SingletonHolder.instance.trackEvent(null, true);
        UserProfile userProfile = core.getUserProfile();
        userProfile.installReported = true;
        userProfile.installUploaded = true;
        cancel();
        timer.cancel();
    }
}
