/*
 * Processor that returns each TrackEvent unchanged, building no payload for it.
 */
package app.tracking.event;

import track.db.ErrorMessages;

public final class PassThroughTracker extends ErrorMessages {
    @Override
    public TrackEvent process(TrackEvent trackEvent) {
        return trackEvent;
    }
}
