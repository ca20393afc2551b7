/*
 * Retry unit submitted by retrySend: uploads the same batch again with the incremented attempt
 * number and the original trigger event.
 */
package eventreport;

import track.db.TrackedEvent;
import app.tracking.event.TrackEvent;

import java.util.List;

public class UploadTask implements Runnable {
    public final EventReporter2 owner;
    public final List<TrackedEvent> events;
    public final int attempt;
    public final TrackEvent data;

    public UploadTask(EventReporter2 reporter, List<TrackedEvent> eventList, int retryCount, TrackEvent triggerEvent) {
        owner = reporter;
        events = eventList;
        attempt = retryCount;
        data = triggerEvent;
    }

    @Override
    public void run() {
        owner.uploadEvents(events, attempt, data);
    }
}
