package kotlin.collections.unsigned;

/**
 * The app's string-concatenation helper, placed by the shrinker in this package.
 */
public final class c_2 {
    public static String c(StringBuilder builder, String a, String b) {
        return builder.append(a).append(b).toString();
    }
}
