/*
 * Carries init settings from a Builder. The constructor keeps a reference to the builder's
 * property map rather than a copy, and takes its reporter type, which defaults to
 * REPORTER_TYPE_DEFAULT. The listener is assigned separately.
 */
package app.attribution;

import java.util.HashMap;
import java.util.Map;

import attribution.SdkListener;
import report.ReporterType;

public final class SdkConfig {
    public final Map<String, Object> properties;
    public final ReporterType reporterType;
    public SdkListener listener;
    public SdkConfig(Builder builder) {
        properties = builder.properties;
        reporterType = builder.reporterType;
    }

    public static final class Builder {
        public final Map<String, Object> properties = new HashMap<>();
        public ReporterType reporterType = ReporterType.REPORTER_TYPE_DEFAULT;
    }
}
