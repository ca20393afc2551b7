package app.measurement;

import android.util.Log;

/**
 * The analytics SDK's log; it writes only when enabled.
 */
public final class DebugLogger {
    public final boolean enabled;

    public DebugLogger(boolean enabled) {
        this.enabled = enabled;
    }

    public void log(String tag, String message) {
        if (enabled) Log.d(tag, message);
    }

    public void logError(Throwable e) {
        if (enabled) Log.e("SolarEngineSDK", e.toString(), e);
    }
}
