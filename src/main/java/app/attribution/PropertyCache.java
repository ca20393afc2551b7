/*
 * Holds one shared map from PropertyKey to JSONObject, created once through PVHolder. The map is a
 * plain HashMap with no locking of its own.
 */
package app.attribution;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import profile.PropertyKey;

/**
 * 属性缓存类
 */
public final class PropertyCache {
    public Map<PropertyKey, JSONObject> cache = new HashMap<>();

    /**
     * 属性缓存类实例持有者
     */
    public static final class PVHolder {
        public static final PropertyCache PV;
        static {
            PV = new PropertyCache();
        }
    }

}
