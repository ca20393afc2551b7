/*
 * Sends a tracking call through EventReporter2 on each Timer tick. The task schedules itself as
 * soon as it is constructed, and it cancels both itself and the Timer once its run budget is used
 * up.
 */
package app.attribution;

import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import profile.AccountInfo;
import util.DatabaseUtils;
import eventreport.EventReporter2;

public class PollingTask extends TimerTask {

    /**
     * Runs left before cancellation: pollCount from the account info, or 50 when that value is not
     * positive.
     */
    public int retryCount = 0;
    /**
     * Used as both the initial delay and the period: periodSeconds times 1000 (3 gives 3000), or
     * 5000 when that value is not positive.
     */
    public int periodMs = 0;
    private final Timer timer;

    public PollingTask(Timer timer) {
        this.timer = timer;
        AccountInfo accountInfo = SdkCore.SEHolder.SE.getAccountInfo();
        if (DatabaseUtils.isNotNull(accountInfo)) {
            retryCount = accountInfo.pollCount <= 0 ? 50 : accountInfo.pollCount;
            periodMs = accountInfo.periodSeconds <= 0 ? 5000 : accountInfo.periodSeconds * 1000;
        }
        if (DatabaseUtils.isNotNull(timer)) {
            timer.schedule(this, periodMs, periodMs);
        }
    }

    @Override
    public void run() {
        Objects.requireNonNull(SdkCore.SEHolder.SE.config);
        EventReporter2 reporter = EventReporter2.SingletonHolder.instance;
        reporter.trackEvent(null, false);
        retryCount--;
        // Cancels only once retryCount drops below zero. A count of 50 gives 51 runs, about 255s
        // at 5000 ms, and then ends the Timer's thread.
        if (retryCount < 0) {
            cancel();
            timer.cancel();
        }
    }
}
