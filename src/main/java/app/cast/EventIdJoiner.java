/*
 * Builds the text of a SQL IN list from tracked events.
 */
package app.cast;

import java.util.List;

import track.db.TrackedEvent;

/**
 * Joins event ids into a quoted, comma-separated SQL list.
 */
public final class EventIdJoiner {
    public static String joinEventIds(List<TrackedEvent> events) {
        StringBuilder ids = new StringBuilder();
        for (TrackedEvent event : events) {
            if (event.eventId == null) continue;
            if (ids.length() > 0) ids.append(',');
            // Quotes are doubled and null ids skipped: ids a and b'c give 'a','b''c', and an empty
            // list gives an empty string.
            ids.append('\'').append(event.eventId.replace("'", "''")).append('\'');
        }
        return ids.toString();
    }
}
