/*
 * Creates each thread for the runnable it is given with the fixed name SE_RECORD_LOG_REPORT, so
 * every thread from this factory has that name.
 */
package eventreport;

import java.util.concurrent.ThreadFactory;

public class RecordLogThreadFactory implements ThreadFactory {
    public RecordLogThreadFactory(EventReporter reporter) {
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, "SE_RECORD_LOG_REPORT");
    }
}
