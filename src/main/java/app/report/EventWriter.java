package app.report;

/**
 * Holds the store the handler thread writes composed events to.
 */
public final class EventWriter {
    public final EventStore store;

    public EventWriter(EventStore store) {
        this.store = store;
    }
}
