package eventreport;

import java.util.concurrent.ThreadFactory;

public class ReportThreadFactory implements ThreadFactory {
    public ReportThreadFactory(ReportScheduler scheduler) {}

    @Override
    public Thread newThread(Runnable r) {
        // Every thread gets the same name, and the scheduler argument is not kept.
        return new Thread(r, "SE_REPORT");
    }
}
