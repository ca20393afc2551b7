/*
 * Handles the HTTP result of one uploaded batch, holding its rows, attempt number and trigger
 * event. A failure, a null response, a null body, empty content, content with no "status" key, or
 * an exception while reading it each lead to an install-failure record and a call to retrySend.
 * Only the presence of "status" is checked, not its value. Otherwise it records the first
 * successful _appInstall, saves a shunt record for certain triggers, sets the rows to state 2,
 * deletes them and queues another batch if rows remain.
 */
package eventreport;

import android.text.TextUtils;

import app.attribution.DataCollationManager;
import app.attribution.SdkCore;
import app.cast.ActivityUtil;
import track.db.EventDbManager;
import track.db.TrackedEvent;
import http.HttpCallback;
import http.HttpRequest;
import http.HttpResponse;
import http.ResponseBody2;
import app.measurement.DebugLogger;
import app.storage.SharedPrefs;
import app.tracking.event.TrackEvent;
import util.DatabaseUtils;

import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

public class UploadCallback implements HttpCallback {
    public final EventReporter2 reporter;
    public final List<TrackedEvent> events;
    public final int attempt;
    public final TrackEvent event;

    public UploadCallback(EventReporter2 owner, List<TrackedEvent> eventList, int retryCount, TrackEvent triggerEvent) {
        reporter = owner;
        events = eventList;
        attempt = retryCount;
        event = triggerEvent;
    }

    @Override
    public void onFailure(HttpRequest request, HttpResponse response) {
        SdkCore instance = SdkCore.SEHolder.SE;
        Objects.requireNonNull(instance.config);
        
        EventReporter2.retrySend(reporter, events, attempt, event,
            HttpResponse.messageOf(response));
        
        DebugLogger logger = instance.logger;
        Objects.requireNonNull(logger);
    }

    @Override
    public void onSuccess(HttpRequest request, HttpResponse response) {
        SdkCore instance;
        DebugLogger logger;

        // On this path and the ones below, the install-failure record is written on every attempt,
        // before retrySend decides whether to retry.
        if (DatabaseUtils.isNull(response)) {
            reporter.sendInstallFailedRecord2(events, 
                20003, "http response is null");
            
            String msg = "http response is null";
            EventReporter2.retrySend(reporter, events, attempt, event, msg);
            
            instance = SdkCore.SEHolder.SE;
            logger = instance.logger;
            Objects.requireNonNull(logger);
            return;
        }

        try {
            ResponseBody2 body = response.response;
            if (DatabaseUtils.isNull(body)) {
                reporter.sendInstallFailedRecord2(events, 
                    20007, "response body is null");
                    
                String reason = "response body is null";
                EventReporter2.retrySend(reporter, events, attempt, event, reason);
                
                instance = SdkCore.SEHolder.SE;
                logger = instance.logger;
                Objects.requireNonNull(logger);
                return;
            }

            String content = body.getContent();
            instance = SdkCore.SEHolder.SE;
            logger = instance.logger;
            Objects.requireNonNull(logger);

            boolean isEmpty = TextUtils.isEmpty(content);
            if (isEmpty) {
                reporter.sendInstallFailedRecord2(events, 
                    20007, "body result is empty");
                    
                String reason = "body result is empty";
                EventReporter2.retrySend(reporter, events, attempt, event, reason);
                
                DebugLogger instanceLogger = instance.logger;
                Objects.requireNonNull(instanceLogger);
                return;
            }

            // Unparsable content throws here and is handled by the catch below, which retries.
            JSONObject json = new JSONObject(content);
            boolean hasStatus = json.has("status");
            if (!hasStatus) {
                reporter.sendInstallFailedRecord2(events, 
                    20007, "data object no status");
                    
                String reason = "data object no status";
                EventReporter2.retrySend(reporter, events, attempt, event, reason);
                
                DebugLogger instanceLogger = instance.logger;
                Objects.requireNonNull(instanceLogger);
                return;
            }
        } catch (Exception e) {
            // An exception here records an install failure, retries and returns, so the batch is
            // kept for the next attempt.
            reporter.sendInstallFailedRecord2(events, 
                20007, e.toString());
            
            String error = e.toString();
            ActivityUtil.report(20003, 
                error, event, "SolarEngineSDK.Api", "response body deal()", 0);

            EventReporter2.retrySend(reporter, events, attempt, event, error);
            return;
        }

        // From here on the server has accepted the batch; exceptions are reported but never
        // retried.
        try {
            for (TrackedEvent trackedEvent : events) {
                boolean checkNull = DatabaseUtils.isNull(trackedEvent);
                if (checkNull) {
                    continue;
                }
                
                boolean installSent = SharedPrefs.getBoolean("install_send", false);
                String trackEventName = trackedEvent.trackEventName;
                
                // Only the first success sets install_send to true, so later batches skip this
                // block, and sendInstallFailedRecord2 stops acting from then on.
                if (trackEventName.equals("_appInstall") && !installSent) {
                    SharedPrefs.putBoolean("install_send", true);
                    SharedPrefs.putInt("install_state", 202);
                    
                    String attrCache = SharedPrefs.getString("attribution_cache", "");
                    boolean isAttrEmpty = TextUtils.isEmpty(attrCache);
                    
                    // Attribution is fetched only when no attribution_cache string exists, and the
                    // request time is stored first.
                    if (isAttrEmpty) {
                        long currentTime = System.currentTimeMillis();
                        SharedPrefs.putLong("first_request_attr_time", currentTime);
                        
                        DataCollationManager manager = DataCollationManager.Holder.INSTANCE;
                        manager.fetchAttribution();
                    }
                    
                    String errMsg = "appinstall_send_success";
                    ActivityUtil.report(20006, 
                        errMsg, trackedEvent, "SolarEngineSDK.Api", "sendReport()");
                }
            }

            try {
                if (DatabaseUtils.isNotNull(event)) {
                    String eventName = event.customEventName;
                    // A trigger named _abtesting_shunt or _diversion_service stores a shunt
                    // record. Errors are logged and do not stop the cleanup below.
                    boolean setLocal = eventName.equals("_abtesting_shunt") 
                        || eventName.equals("_diversion_service");
                    
                    if (setLocal) {
                        EventReporter2.saveShuntRecord(reporter, event);
                    }
                }
            } catch (Exception e) {
                SdkCore.SEHolder.SE.logger.logError(e);
            }

            instance = SdkCore.SEHolder.SE;
            logger = instance.logger;
            Objects.requireNonNull(logger);
            Objects.requireNonNull(instance.config);

            if (DatabaseUtils.isNotNull(events) && events.size() > 0) {
                // Rows are set to state 2 before deletion, so if the delete transaction rolls back
                // they remain in state 2.
                EventDbManager.InstanceHolder.instance.updateEventStates(events, 2);
            }

            EventReporter2.deleteEvents(reporter, events);

            EventDbManager dbManager = EventDbManager.InstanceHolder.instance;
            // Up to 100 remaining rows are read after the deletion. A non-empty result chains
            // another upload, so stored rows are drained one batch per success until this returns
            // nothing.
            List<TrackedEvent> newEvents = dbManager.loadEventsOrderByTms(100);

            if (newEvents.size() <= 0) {
                Objects.requireNonNull(instance.logger);
                return;
            }

            // More events are pending: send the next batch
            ResubmitTask task = new ResubmitTask(this, newEvents);
            reporter.threadPool.submit(task);
            
        } catch (Exception e) {
            reporter.sendInstallFailedRecord2(events, 
                20007, e.toString());
            
            String err = e.toString();
            ActivityUtil.report(20005, 
                err, event, "SolarEngineSDK.Api", "response deal cause exception", 0);
            
            SdkCore.SEHolder.SE.logger.logError(e);
        }
    }
}
