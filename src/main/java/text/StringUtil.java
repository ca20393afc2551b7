/*
 * Appends content and one character to the given builder and returns its whole contents, not only
 * the added text.
 */
package text;

public final class StringUtil {

    public static String appendWithChar(StringBuilder stringBuilder,
                                        String content, char last) {
        stringBuilder.append(content);
        stringBuilder.append(last);
        return stringBuilder.toString();
    }
}
