/*
 * Static float geometry helpers for interpolation, point distance and the farthest corner of a
 * rectangle, plus two integer hash helpers; none of these methods reads the static fields.
 */
package share;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class GeometryHelper {

    public static String name;
    public static String text = "";
    public static boolean enabled = false;
    public static int limit = 20;
    public static List items = null;
    public static ArrayList buffer = null;
    public static List pending = null;

    public GeometryHelper() {
    }

    public static float lerp(float start, float end, float fraction) {
        // A fraction of 0 gives start and 1 gives end; lerp(10, 20, 0.25) = 5 + 7.5 = 12.5.
        // Fractions outside 0..1 extrapolate.
        return (fraction * end) + ((1.0f - fraction) * start);
    }

    public static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    /**
     * Returns the largest distance from the point (x, y) to the four corners of the given rectangle.
     */
    public static float maxCornerDistance(float x, float y, float left, float top, float right, float bottom) {
        float distance = distance(x, y, left, top);
        float distance2 = distance(x, y, right, top);
        float distance3 = distance(x, y, right, bottom);
        float distance4 = distance(x, y, left, bottom);
        // Strict comparisons pass ties onward. From the center of a square all four distances are
        // equal, so both tests fail and distance4 is returned, which still equals the maximum.
        if (distance > distance2 && distance > distance3 && distance > distance4) {
            return distance;
        }
        if (!(distance2 > distance3) || !(distance2 > distance4)) {
            return distance3 > distance4 ? distance3 : distance4;
        }
        return distance2;
    }

    public static int scrambleHash(int value) {
        // The first product is computed as a long and cut back to int, so it wraps like int
        // multiplication. The rotated value is then multiplied again with int overflow.
        return (int) (Integer.rotateLeft((int) (((long) value) * -862048943), 15) * 461845907);
    }

    public static int setHash(Set set) {
        int sum = 0;
        Iterator it = set.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            // Null elements add 0 and overflow wraps, which matches the Set.hashCode rule of
            // summing element hashes; an empty set gives 0.
            sum += next != null ? next.hashCode() : 0;
        }
        return sum;
    }

    public static final GeometryHelper defaultInstance = new GeometryHelper();
    public static final GeometryHelper sharedInstance = new GeometryHelper();
    public static final GeometryHelper emptyInstance = new GeometryHelper();

}
