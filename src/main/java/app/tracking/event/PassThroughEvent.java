/*
 * Returns the given event unchanged, without building or recording a payload.
 */
package app.tracking.event;


public final class PassThroughEvent extends TrackEventProcessor {
    @Override
    public TrackEvent process(TrackEvent trackEvent) {
        return trackEvent;
    }
}
