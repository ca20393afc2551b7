/*
 * Stand-in for the file helpers of the uCrop fork the crop screen was built on (LuckSiege's
 * ucrop, not served; the served com.yalantis:ucrop:2.2.0 has no such helpers): the input's MIME
 * type, the GIF/WebP checks, and the output uri the crop is written to.
 */
package file;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;

public class FileUtils {
    /** The MIME type of a content uri from its provider, of a file uri from its extension. */
    public static String getMimeType(Context context, Uri uri) {
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return context.getContentResolver().getType(uri);
        }
        String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
    }

    public static boolean isGif(String mimeType) {
        return mimeType != null && mimeType.equals("image/gif");
    }

    public static boolean isWebp(String mimeType) {
        return mimeType != null && mimeType.equals("image/webp");
    }

    /** Where the crop of inputUri is written: the caller's output uri. */
    public static Uri resolveOutputUri(Context context, boolean isForbidGifWebp, Uri inputUri, Uri outputUri) {
        return outputUri;
    }
}
