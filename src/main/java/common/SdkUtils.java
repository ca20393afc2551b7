package common;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Preset properties the SDK adds to every event's properties (network type, advertising id).
 */
public final class SdkUtils {
    public static final Map<String, Object> presetProperties = new ConcurrentHashMap<>();

    public static void putPresetProperty(String key, Object value) {
        presetProperties.put(key, value);
    }
}
