package app.cast;

import android.app.Activity;
import android.content.Context;

import app.attribution.SdkCore;
import app.measurement.DebugLogger;

/**
 * The analytics SDK's self-diagnostics (code, message, the event concerned, where, and a count),
 * written to the SDK log; and the activity checks the image loader and permission helper use.
 */
public final class ActivityUtil {
    private ActivityUtil() {
    }

    public static void report(int code, String message, Object event, String tag, String method, int count) {
        DebugLogger logger = SdkCore.SEHolder.SE.logger;
        if (logger != null) {
            logger.log(tag, method + " " + code + ": " + message + (event == null ? "" : " " + event) + (count == 0 ? "" : " (" + count + ")"));
        }
    }

    public static void report(int code, String message, Object event, String tag, String method) {
        report(code, message, event, tag, method, 0);
    }

    /**
     * An activity that is finishing or destroyed is no longer valid to load into.
     */
    public static boolean isValidContext(Context context) {
        if (context instanceof Activity) return !isInvalid((Activity) context);
        return context != null;
    }

    public static boolean isInvalid(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
