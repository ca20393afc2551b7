package util;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

import app.attribution.EventDispatcher;

/**
 * Null and emptiness checks shared by the analytics SDK, plus the JSON copy its composers use.
 */
public final class DatabaseUtils {
    private DatabaseUtils() {
    }

    public static boolean isNull(Object o) {
        return o == null;
    }

    public static boolean isNotNull(Object o) {
        return o != null;
    }

    /**
     * True for null, an empty string and a JSON object without keys.
     */
    public static boolean isEmpty(Object o) {
        if (o == null) return true;
        if (o instanceof CharSequence) return ((CharSequence) o).length() == 0;
        if (o instanceof JSONObject) return ((JSONObject) o).length() == 0;
        return false;
    }

    public static boolean isNotEmpty(Object o) {
        return !isEmpty(o);
    }

    public static boolean isInvalid(Object o) {
        return o == null;
    }

    /**
     * The SDK sends nothing without a context or while it is disabled.
     */
    public static boolean isBlocked(Context context) {
        return context == null || !EventDispatcher.Holder.instance.enabled;
    }

    /**
     * Copies every top-level key of from into to.
     */
    public static void copyInto(JSONObject to, JSONObject from) throws JSONException {
        Iterator<String> keys = from.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            to.put(key, from.get(key));
        }
    }
}
