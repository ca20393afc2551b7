package app.report;

import app.tracking.event.TrackEvent;
import eventreport.EventReporter2;

/**
 * The default store: hands each composed event to the reporter, which writes it to the
 * se_track_event table and uploads the pending batch.
 */
public final class MemoryEventStore implements EventStore {
    @Override
    public void save(TrackEvent event) {
        EventReporter2.SingletonHolder.instance.trackEvent(event, false);
    }
}
