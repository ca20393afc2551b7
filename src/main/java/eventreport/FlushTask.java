/*
 * Runs on the reporter's pool to store a newly tracked event and send it together with other
 * stored events. Normally it inserts the event, trims the table and loads up to 99 other rows, or
 * 100 rows when there is no event. In install-only mode it loads install rows instead. The
 * collected list is set to state 1 and passed to uploadEvents with attempt 0. All of this runs
 * while holding the reporter's monitor.
 */
package eventreport;

import app.attribution.SdkCore;
import app.cast.PropertyBuilder;
import track.db.EventDbManager;
import track.db.TrackedEvent;
import processor.EventProcessor;
import app.tracking.event.EventType;
import app.tracking.event.TrackEvent;
import util.DatabaseUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class FlushTask implements Runnable {
    public final EventReporter2 reporter;
    public final TrackEvent event;
    /**
     * When true, the event is not stored and only the rows from loadAppInstallEvents are sent.
     */
    public final boolean installOnly;

    public FlushTask(EventReporter2 owner, TrackEvent trackEvent, boolean installFlag) {
        reporter = owner;
        event = trackEvent;
        installOnly = installFlag;
    }

    @Override
    public void run() {
        SdkCore instance = SdkCore.SEHolder.SE;
        Objects.requireNonNull(instance.config);
        // Every FlushTask locks the same reporter, so this section runs in one task at a time even
        // though the pool has 100 threads.
        synchronized (reporter) {
            List<TrackedEvent> eventList = new ArrayList<>();
            List<TrackedEvent> loadedEvents;

            if (!installOnly) {
                TrackedEvent newEvent = null;
                // Store the triggered event before collecting pending ones
                if (DatabaseUtils.isNotNull(event)) {
                    TrackEvent track = event;
                    String trackedEventData = track.trackEventData.toString();
                    String uuid = track.uuid;
                    long trackTime = track.trackTime;
                    
                    boolean online = PropertyBuilder.isNetworkConnected(instance.context);
                    // The flag is 0 when the device is online and 3 when offline, the same value
                    // retrySend gives to abandoned rows.
                    int flag = online ? 0 : 3;
                    
                    long now = System.currentTimeMillis();
                    EventType type = event.eventType;
                    // The composer set the event's name (_appInstall, _appStart, ...), stored as
                    // trackEventName.
                    String trackEventName = event.customEventName;
                    // The last constructor argument is 100 for install events and 101 for all
                    // others.
                    int neg = (type == EventType.TRACK_EVENT_TYPE_APPLICATION_INSTALL) ? 100 : 101;
                    
                    newEvent = new TrackedEvent(trackedEventData, uuid, flag, now, trackTime, trackEventName, neg);
                    // EventProcessor handles the row before it is inserted.
                    EventProcessor.process(newEvent);
                    
                    EventDbManager dbManager = EventDbManager.InstanceHolder.instance;
                    dbManager.insertEvent(newEvent);
                }

                EventDbManager dbManager = EventDbManager.InstanceHolder.instance;
                // Trimming runs after the insert, so the new row counts toward the limit of 100.
                dbManager.deleteOldestEvents(100);

                if (DatabaseUtils.isNotNull(event) && DatabaseUtils.isNotNull(newEvent)) {
                    eventList.add(newEvent);
                    String eventId = newEvent.eventId;
                    // The new event is already in the list, so 99 other rows are loaded with its
                    // id excluded. This keeps the batch at 100 at most and stops the new event
                    // being sent twice.
                    loadedEvents = dbManager.loadEventsExcludingId(99, eventId);
                } else {
                    loadedEvents = dbManager.loadUnreportedEvents(100);
                }
            } else {
                EventDbManager dbManager = EventDbManager.InstanceHolder.instance;
                loadedEvents = dbManager.loadAppInstallEvents();
            }

            if (loadedEvents.size() > 0) {
                eventList.addAll(loadedEvents);
            }

            // When nothing was collected, no state changes and no upload happens.
            if (eventList.size() > 0) {
                EventDbManager dbManager = EventDbManager.InstanceHolder.instance;
                // Rows enter state 1 before upload; UploadCallback later sets state 2 on success,
                // and retrySend sets state 3 when it gives up.
                dbManager.updateEventStates(eventList, 1);
                reporter.uploadEvents(eventList, 0, event);
            }
        }
    }
}
