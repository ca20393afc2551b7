package androidx.media3.extractor;

import java.lang.reflect.Constructor;
import java.util.HashMap;

/**
 * Stateless shared instance; the static helpers below have no link to the constructor supplier
 * role.
 */
public final class a_2 implements DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier {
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

    @Override // androidx.media3.extractor.DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier
    public final Constructor getConstructor() {
        // Constructor lookup is left entirely to DefaultExtractorsFactory.
        return DefaultExtractorsFactory.a();
    }
}
