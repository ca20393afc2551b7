/*
 * Sends the next batch of stored rows after a successful upload, with a fresh attempt count of 0
 * and the callback's trigger event.
 */
package eventreport;

import track.db.TrackedEvent;
import app.tracking.event.TrackEvent;

import java.util.List;

public class ResubmitTask implements Runnable {
    public final UploadCallback callback;
    public final List<TrackedEvent> events;

    public ResubmitTask(UploadCallback owner, List<TrackedEvent> eventList) {
        callback = owner;
        events = eventList;
    }

    @Override
    public void run() {
        EventReporter2 reporter = callback.reporter;
        List<TrackedEvent> eventList = events;
        int attempt = 0;
        TrackEvent originEvent = callback.event;
        reporter.uploadEvents(eventList, attempt, originEvent);
    }
}
