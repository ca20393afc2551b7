package report;

import app.report.EventStore;

/**
 * How composed events are reported; the default keeps its store here once the handler sets it.
 */
public enum ReporterType {
    REPORTER_TYPE_DEFAULT;

    public EventStore store;
}
