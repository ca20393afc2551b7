/*
 * Timer task that fetches the global settings again each time the repeating refresh timer fires.
 */
package eventreport;

import java.util.TimerTask;

public class ConfigRefreshTask extends TimerTask {
    public final ConfigRefresher fetcher;

    public ConfigRefreshTask(ConfigRefresher fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public void run() {
        fetcher.fetchGlobalConfig();
    }
}
