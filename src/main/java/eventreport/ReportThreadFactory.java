package eventreport;

import java.util.concurrent.ThreadFactory;

public class ReportThreadFactory implements ThreadFactory {
    public ReportThreadFactory(EventReporter2 reporter) {}

    @Override
    public Thread newThread(Runnable r) {
        // Every thread gets the same name, and the reporter argument is not kept.
        return new Thread(r, "SE_REPORT");
    }
}
