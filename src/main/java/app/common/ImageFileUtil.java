/*
 * Writes bitmaps to JPEG files. saveBitmap stores one under the download directory at full quality
 * and asks the media scanner to index it. compressBitmapFile decodes an image file downsampled
 * toward a target size and re-encodes it at a given quality.
 */
package app.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

public class ImageFileUtil
{
    static {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath();
        } else {
            // When external storage isn't mounted, an aiface folder under the data directory is
            // created at class load if it is absent.
            String dataPath = Environment.getDataDirectory().getPath() + File.separator
                + "aiface" + File.separator;
            File file = new File(dataPath);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
    }

    public static File saveBitmap(Context context, String filename, Bitmap mBitmap) {
        // The filename is appended directly to the directory string, so any separator has to come
        // from that string.
        String filePath = MediaUtils.getDownloadDir() + filename;
        File file = new File(filePath);
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            try {
                mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
            } finally {
                bos.close();
            }
        } catch (IOException e) {
            // A failed write reaches the caller, and no scan is asked for.
            e.printStackTrace();
            throw new UncheckedIOException(e);
        }
        Intent intent =
            new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getAbsolutePath()));
        context.sendBroadcast(intent);
        return file;
    }

    public static boolean compressBitmapFile(String sourceFile, String filePath, int quality, int width, int height)
    {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // The first decode only fills outWidth and outHeight, without allocating pixels.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(sourceFile, opts);
        opts.inJustDecodeBounds = false;
        // For a non-square image the sample size is the smaller of the two integer ratios:
        // 4000x3000 with a 1000x1000 target gives min(3000/1000, 4000/1000) = 3. A square image is
        // decoded at full size.
        if (opts.outWidth > opts.outHeight || opts.outWidth < opts.outHeight) {
            // A ratio below 1, as for an image smaller than the target, yields 0, which
            // BitmapFactory treats like 1.
            opts.inSampleSize = opts.outHeight / height < opts.outWidth / width
                ? opts.outHeight / height : opts.outWidth / width;
        } else {
            opts.inSampleSize = 1;
        }
        Bitmap loadedBitmap = BitmapFactory.decodeFile(sourceFile, opts);

        // A null bitmap, as when the file can't be decoded, returns false without touching
        // filePath.
        if (loadedBitmap != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            loadedBitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            try {
                FileOutputStream fos = new FileOutputStream(filePath);
                try {
                    fos.write(baos.toByteArray());
                    fos.flush();
                } finally {
                    fos.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            return true;
        }
        return false;
    }
}
