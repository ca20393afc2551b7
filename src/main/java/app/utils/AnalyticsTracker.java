/*
 * Starts an attribution SDK and reports login, signup and page-duration events through the shared
 * EventDispatcher. initTracking has to run before events mean anything to the SDK. The two
 * tracking methods build JSON payloads and hand them to the dispatcher. Login and signup events
 * are enqueued only while the dispatcher is enabled, checked under its lock. Page durations are
 * sent as timer events.
 */
package app.utils;

import android.app.Activity;

import app.attribution.EventDispatcher;
import app.attribution.SdkConfig;
import app.attribution.SdkCore;
import attribution.SdkListener;

import appbase.AppContext;

import util.DatabaseUtils;

import org.json.JSONException;
import org.json.JSONObject;

import app.tracking.event.EventType;
import app.tracking.event.TrackEvent;

public class AnalyticsTracker {
    public static AnalyticsTracker instance;

    /**
     * Lazily creates the single instance on first call; later calls return that same object.
     */
    public static AnalyticsTracker getInstance() {
        if (instance == null) instance = new AnalyticsTracker();
        return instance;
    }

    public void initTracking() {
        SdkConfig.Builder builder = new SdkConfig.Builder();
        SdkConfig config = new SdkConfig(builder);
        config.listener = new SdkListener() {
        };
        String clientId = "YOUR_APP_ID";
        String accountId = "YOUR_APP_KEY";

        EventDispatcher dispatcher = EventDispatcher.Holder.instance;
        AppContext appContext = AppContext.instance;

        // the SDK is only initialized once
        synchronized (dispatcher) {
            if (dispatcher.flushing.compareAndSet(false, true)) {
                SdkCore sdk = SdkCore.SEHolder.SE;
                // When the built config fails the validity check, it is swapped for a default
                // built from a fresh builder, and the listener assigned above is not set on that
                // replacement.
                if (DatabaseUtils.isInvalid(config)) {
                    SdkConfig.Builder builderDefault2 = new SdkConfig.Builder();
                    config = new SdkConfig(builderDefault2);
                }
                sdk.init(appContext, clientId, accountId, config);
            }
        }
    }

    /**
     * The email goes into the last TrackEvent argument under "tracking_login". The dimensions
     * object marks the event as an email-based success. Signup and login differ only in event type
     * and in the "_reg_type" versus "_login_type" key. If a put throws, the dimensions argument
     * stays null and the event is still enqueued.
     */
    public void trackLogin(boolean isSignup, String email) {
        JSONObject obj2 = new JSONObject();

        try {
            obj2.put("tracking_login", email);
        } catch (JSONException unused) {
            unused.printStackTrace();
        }

        JSONObject obj3 = null;

        if (isSignup) {
            EventType eventType = EventType.TRACK_EVENT_TYPE_APPLICATION_REGISTER;
            EventDispatcher dispatcher = EventDispatcher.Holder.instance;
            synchronized (dispatcher) {
                // Checking enabled inside the synchronized block keeps the check and the enqueue
                // together under the dispatcher's lock.
                if (dispatcher.enabled) {
                    JSONObject dimensions = new JSONObject();
                    try {
                        dimensions.put("_reg_type", "email");
                        dimensions.put("_status", "success");
                        obj3 = dimensions;
                    } catch (JSONException unused2) {
                    }
                    dispatcher.enqueue(new TrackEvent(eventType, "", null, obj3, obj2));
                }
            }
        } else {
            EventType eventType2 = EventType.TRACK_EVENT_TYPE_APPLICATION_LOGIN;
            EventDispatcher dispatcher = EventDispatcher.Holder.instance;
            synchronized (dispatcher) {
                if (dispatcher.enabled) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("_login_type", "email");
                        jsonObject.put("_status", "success");
                        obj3 = jsonObject;
                    } catch (JSONException unused2) {
                    }
                    dispatcher.enqueue(new TrackEvent(eventType2, "", null, obj3, obj2));
                }
            }
        }
    }

    /**
     * Reports how long an activity was shown, keyed by its class name, in whole seconds rounded
     * down. For example, a start of 10,000 ms and a current time of 12,500 ms give 2. Any
     * exception is printed and swallowed, so a failed report never reaches the caller.
     */
    public void trackPageDuration(Activity activity, long pageStartTime) {
        try {
            JSONObject paramsObj = new JSONObject();
            paramsObj.put("pageid", activity.getClass().getName());
            long currentTime = System.currentTimeMillis();
            long pageDuration = 0L;

            // A start time equal to or later than now, such as from a clock change, yields 0
            // rather than a negative duration.
            if (currentTime > pageStartTime) {
                pageDuration = (currentTime - pageStartTime) / 1000L;
            }

            paramsObj.put("pageduration", pageDuration);

            EventDispatcher dispatcher = EventDispatcher.Holder.instance;
            dispatcher.track(dispatcher.createTimerEvent("pageduration", paramsObj));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
