package app.report;

import app.tracking.event.TrackEvent;

/**
 * Where the handler thread puts each composed event.
 */
public interface EventStore {
    void save(TrackEvent event);
}
