/*
 * Runnable that resends a batch on the reporter's executor by calling upload with its stored
 * records and attempt number; scheduleRetry creates one per retry.
 */
package eventreport;

import track.db.TrackedEvent;

import java.util.List;

public class RetryUploadTask implements Runnable {
    public final EventReporter reporter;
    public final List<TrackedEvent> records;
    public final int retryTimes;

    public RetryUploadTask(EventReporter reporter, List<TrackedEvent> records, int retryTimes) {
        this.reporter = reporter;
        this.records = records;
        this.retryTimes = retryTimes;
    }

    @Override
    public void run() {
        reporter.upload(records, retryTimes);
    }
}
