/*
 * Stand-in for SiliCompressor (com.iceteck.silicompressorr:silicompressor), which no registry serves.
 * Only the members the app calls, under their real names. compressVideo does not re-encode (the
 * library's MediaCodec transcoding has no counterpart on the JVM host): it writes a plain copy of
 * the video into the destination folder, under the library's own naming, and returns its path.
 */
package com.iceteck.silicompressorr;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SiliCompressor {
    private final Context context;

    private SiliCompressor(Context context) {
        this.context = context;
    }

    public static SiliCompressor with(Context context) {
        return new SiliCompressor(context.getApplicationContext());
    }

    /** Returns the path of the "compressed" video in destinationDir (VIDEO_yyyyMMdd_HHmmss.mp4). */
    public String compressVideo(String videoFilePath, String destinationDir, int outWidth, int outHeight, int bitrate)
            throws URISyntaxException {
        File dir = new File(destinationDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String name = "VIDEO_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".mp4";
        File out = new File(dir, name);
        try (InputStream in = new FileInputStream(videoFilePath); OutputStream os = new FileOutputStream(out)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                os.write(buffer, 0, n);
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot compress " + videoFilePath, e);
        }
        return out.getAbsolutePath();
    }
}
