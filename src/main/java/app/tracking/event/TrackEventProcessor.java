package app.tracking.event;

/**
 * Base of the event composers: process builds the event's upload payload into trackEventData
 * and returns the event, or null when it is dropped.
 */
public abstract class TrackEventProcessor {
    public abstract TrackEvent process(TrackEvent trackEvent);
}
