package androidx.media3.extractor;

import java.util.HashMap;

/**
 * Stateless shared instance with static helpers.
 */
public final class a_2 {
    public static final a_2 a = new a_2();

    public static StringBuilder a(char c) {
        return new StringBuilder().append(c);
    }

    // Builds a map holding a single entry.
    public static HashMap b(String key, String value) {
        HashMap map = new HashMap<>();
        map.put(key, value);
        return map;
    }
}
