/*
 * Holds one tracked event: its type, name, custom and public properties, and the payload that a
 * processor later assigns to trackEventData. It also carries a creation timestamp, a random UUID
 * and a per-day sequence number. The constructor stamps the time and id and derives dailyLogCount
 * from preferences under a shared lock. Equality and hashing use only type, time and id.
 */
package app.tracking.event;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.UUID;

import org.json.JSONObject;

import util.DatabaseUtils;
import app.attribution.DataCollationManager;
import app.storage.SharedPrefs;

public final class TrackEvent implements Serializable {
    public EventType eventType;
    public String customEventName;
    public JSONObject customData;
    public JSONObject trackEventData;
    /**
     * Creation time in epoch milliseconds from System.currentTimeMillis.
     */
    public long trackTime;
    public String uuid;
    /**
     * Sequence number of this event within the current day; 0 for event kinds that are not
     * counted.
     */
    public int dailyLogCount;
    public JSONObject publicProperties;

    /**
     * 构造函数
     *
     * @param trackEventType 事件类型
     * @param customEventName  自定义事件名称
     */
    public TrackEvent(EventType trackEventType,
                      String customEventName,
                      JSONObject trackEventData,
                      JSONObject publicProperties,
                      JSONObject customData) {
        this.eventType = trackEventType;
        this.customEventName = customEventName;
        // Starts null until a processor assigns the built payload.
        this.trackEventData = null;
        this.customData = customData;
        this.trackTime = System.currentTimeMillis();
        this.uuid = UUID.randomUUID().toString();
        this.publicProperties = publicProperties;

        // Running count of events logged today, kept in preferences and reset when the date changes
        int result;
        // The outer else covers a custom event named sdkRCRequestCost, which is not counted; named
        // SDK-record events also get 0 just below.
        if (!DatabaseUtils.isNotEmpty(this.customEventName) || this.eventType != EventType.TRACK_EVENT_TYPE_CUSTOM_EVENT || !this.customEventName.equals("sdkRCRequestCost")) {
            if (DatabaseUtils.isNotEmpty(this.customEventName) && this.eventType == EventType.TRACK_EVENT_TYPE_SDK_RECORD) {
                result = 0;
            } else {
                DataCollationManager dataCollationManager = DataCollationManager.Holder.INSTANCE;
                // APPLICATION_START_SINGLE and USER_SET events are not counted either.
                if (eventType != EventType.TRACK_EVENT_TYPE_APPLICATION_START_SINGLE && eventType != EventType.TRACK_EVENT_TYPE_USER_SET) {
                    // Day key in yyyy-MM-dd, taken in the device's default time zone.
                    String currentDate   = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
                    // Locking the shared DataCollationManager instance keeps the read and update
                    // of current_date and log_count from interleaving with other code that locks
                    // it.
                    synchronized (dataCollationManager) {
                        String LAST_SEND_TIME = SharedPrefs.getString("current_date", "");
                        result = SharedPrefs.getInt("log_count", 1);
                        // New day: if the stored date is the previous day and log_count is 7, this
                        // event gets 1 and the count becomes 2, so the next event today reads 2,
                        // stores 3 and gets 2.
                        if (DatabaseUtils.isNotEmpty(LAST_SEND_TIME) && !currentDate.equals(LAST_SEND_TIME)) {
                            SharedPrefs.putString("current_date", currentDate);
                            SharedPrefs.putInt("log_count", 2);
                            result = 1;
                        } else if (DatabaseUtils.isNotEmpty(LAST_SEND_TIME) && currentDate.equals(LAST_SEND_TIME)) {
                            // Same day: the event takes the stored value and the counter moves one
                            // ahead. If no date is stored yet, neither branch runs, the stored
                            // count (default 1) is returned and nothing is written.
                            SharedPrefs.putInt("log_count", result + 1);
                        }
                    }
                } else {
                    result = 0;
                }
            }
        } else {
            result = 0;
        }
        this.dailyLogCount = result;
    }

    @Override
    public boolean equals(Object event) {
        if (this == event) {
            return true;
        }
        if (event == null || getClass() != event.getClass()) {
            return false;
        }
        TrackEvent trackEvent = (TrackEvent) event;
        // Since uuid is random per construction, in effect only copies of the same event, such as
        // a deserialized one, compare equal.
        return  (this.trackTime == trackEvent.trackTime
                && this.eventType == trackEvent.eventType
                && this.uuid.equals(trackEvent.uuid));
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, keeping the two consistent.
        return Arrays.hashCode(new Object[]{
                eventType, trackTime, uuid});
    }

    @Override
    public String toString() {
        return "TrackEvent{" +
                "trackEventType=" + eventType +
                ", customEventName='" + customEventName + '\'' +
                ", customData=" + customData +
                ", trackTime=" + trackTime +
                ", uuid='" + uuid + '\'' +
                ", trackEventData=" + trackEventData +
                ", publicProperty=" + null +

                '}';
    }
}
