/*
 * Runs one attribution request on its fetcher; it is queued ten seconds after each round of failed
 * network attempts.
 */
package eventreport;

import java.util.TimerTask;

public class AttributionRetryTask extends TimerTask {
    public final AttributionFetcher fetcher;

    public AttributionRetryTask(AttributionFetcher fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public void run() {
        fetcher.requestAttribution2();
    }
}
