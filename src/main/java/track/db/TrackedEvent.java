/*
 * Mutable record of one tracked event, with fields named after the columns of the se_track_event
 * and se_record_log tables. The no-argument constructor leaves every field at its default so it
 * can be filled in one by one.
 */
package track.db;

public final class TrackedEvent {
    public String eventData;
    public String eventId;
    public int importanceLevel;
    public int state;
    public long tms;
    public long ts;
    public String trackEventName;

    /**
     * The parameter order differs from both the column order and toString: importanceLevel comes
     * last, after trackEventName.
     */
    public TrackedEvent(String eventData, String eventId, int state, long tms, long ts, String trackEventName, int importanceLevel) {
        this.eventData = eventData;
        this.eventId = eventId;
        this.state = state;
        this.tms = tms;
        this.ts = ts;
        this.trackEventName = trackEventName;
        this.importanceLevel = importanceLevel;
    }

    @Override
    public String toString() {
        // Output looks like EventInfo{eventId='e1', eventData='{}', state=0, tms=5, ts=10,
        // trackEventName='click', importanceLevel=1}; null strings print as null.
        StringBuilder builder = new StringBuilder("EventInfo{eventId='");
        builder.append(this.eventId).append('\'').append(", eventData='");
        builder.append(this.eventData).append('\'').append(", state=");
        builder.append(this.state);
        builder.append(", tms=");
        builder.append(this.tms);
        builder.append(", ts=");
        builder.append(this.ts);
        builder.append(", trackEventName='");
        builder.append(this.trackEventName).append('\'').append(", importanceLevel=");
        return builder.append(this.importanceLevel).append('}').toString();
    }

    public TrackedEvent() {}
}
