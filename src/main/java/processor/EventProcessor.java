package processor;

import app.attribution.SdkCore;
import track.db.TrackedEvent;

/**
 * Logs each se_track_event row as it is stored or read back.
 */
public final class EventProcessor {
    public static void process(TrackedEvent event) {
        SdkCore.SEHolder.SE.logger.log("SolarEngineSDK.SeDbManager", String.valueOf(event));
    }
}
