package app.tracking.event;

import track.db.ErrorMessages;

/**
 * Returns the ErrorMessages whose process(TrackEvent) builds an event's upload payload.
 */
public interface EventProcessorProvider {
    ErrorMessages getProcessor();
}
