/*
 * Runs one attribution request on its fetcher; scheduleRetry queues it whenever another poll is
 * needed.
 */
package eventreport;

import java.util.TimerTask;

public class AttributionPollTask extends TimerTask {
    public final AttributionFetcher fetcher;

    public AttributionPollTask(AttributionFetcher fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public void run() {
        fetcher.requestAttribution2();
    }
}
