package app.tracking.event;

/**
 * Returns the TrackEventProcessor whose process(TrackEvent) builds an event's upload payload.
 */
public interface EventProcessorProvider {
    TrackEventProcessor getProcessor();
}
