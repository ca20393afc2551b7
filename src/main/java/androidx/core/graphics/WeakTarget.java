package androidx.core.graphics;

import java.lang.ref.WeakReference;

/**
 * The app's own helper that the shrinker filed under this package: the object held through a weak
 * reference, as the callers' listeners keep their activity.
 */
public final class WeakTarget {

    public static Object get(Object target) {
        return new WeakReference<>(target).get();
    }
}
