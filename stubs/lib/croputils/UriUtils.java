/*
 * Stand-in for the uri helper of the uCrop fork the crop screen was built on (LuckSiege's ucrop,
 * not served): the original input a crop result reports.
 */
package croputils;

import android.content.ContentResolver;
import android.net.Uri;

public class UriUtils {
    /** The input's file path for a file uri, else the uri itself. */
    public static String getOriginal(Uri uri) {
        if (uri == null) {
            return null;
        }
        return ContentResolver.SCHEME_FILE.equals(uri.getScheme()) ? uri.getPath() : uri.toString();
    }
}
