/*
 * Each run creates a fresh ConfigRefresher and fetches the global config once; the manager
 * argument is not kept.
 */
package app.attribution;

import eventreport.ConfigRefresher;

/**
 * ReportTask —— 调用 {@link ConfigRefresher#fetchGlobalConfig()} 的任务。
 */
public class ReportTask implements Runnable {

    public ReportTask(DataCollationManager manager) { }

    @Override
    public void run() {
        new ConfigRefresher().fetchGlobalConfig();
    }
}
