package app.tracking.event;

import track.db.ErrorMessages;

/**
 * Returns the event unchanged. No payload is built and nothing is recorded.
 */
public final class PassThroughEvent extends ErrorMessages {
    @Override
    public TrackEvent process(TrackEvent trackEvent) {
        return trackEvent;
    }
}
