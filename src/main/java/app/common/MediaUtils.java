/*
 * File-system helpers for media. They resolve and create storage directories, take the last
 * segment of a path, and rotate an image file on disk. Directory paths come back with a trailing
 * separator, so callers can append a file name directly.
 */
package app.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 媒体文件工具类
 */
public class MediaUtils {

    /**
     * 存储拍照或录视频文件地址
     *
     * @return pictureDir
     */
    public static String getMediaDir(Context context) {
        String directoryPath;

        // From Android Q on, the app's own external files directory is used under a Media
        // subfolder; older versions write to the shared DCIM/Camera folder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            //android q版本以上，折中使用 SDK沙盒目录存储
            directoryPath = context.getExternalFilesDir("") + File.separator + "Media" + File.separator;
        } else {
            directoryPath = Environment.getExternalStorageDirectory()
                    + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
        }

        // 创建目录
        File file = new File(directoryPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        return directoryPath;
    }

    public static String getFileName(String fileName) {
        // With no slash, lastIndexOf returns -1, so the whole string is returned; a/b/c.jpg gives
        // c.jpg.
        return fileName.substring(fileName.lastIndexOf("/") + 1);
    }

    public static String getDownloadDir() {
        // Unlike the other helpers, this one does not create the directory.
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath()
                + File.separator;
    }

    public static String getFilePath(Context context, String downloadUrl) {
        // downloadUrl is used as a subdirectory name under the app's external files directory,
        // which is created when absent.
        String dirPath = context.getExternalFilesDir(null).getPath() + File.separator + downloadUrl;
        File dirFile = new File(dirPath);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        return dirFile.getPath() + File.separator;
    }

    /**
     * 旋转图片并覆盖保存到原文件
     *
     * @param filePath 文件路径
     * @param degree   角度
     */
    public static void rotateImage(String filePath, int degree) {
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        if (bitmap != null) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degree);
            // Filtered rotation into a new bitmap sized to hold the rotated image.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                    bitmap.getHeight(), matrix, true);
            if (bitmap != null && filePath != null) {
                File saveFile = new File(filePath);
                // Writing to a .tmp sibling first keeps the original intact until a complete JPEG
                // at quality 100 exists. The output is always JPEG, whatever the source format
                // was.
                File tempFile = new File(filePath + ".tmp");
                boolean saved = false;
                OutputStream outputStream = null;
                try {
                    outputStream = new FileOutputStream(tempFile);
                    saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (IOException e) {
                            // A failed close may have lost buffered bytes, so the temp file is
                            // treated as not saved.
                            saved = false;
                            e.printStackTrace();
                        }
                    }
                }
                if (saved) {
                    saved = tempFile.renameTo(saveFile);
                }
                if (!saved) {
                    // Any failed compress, close or rename removes the temp file and leaves the
                    // original as it was.
                    tempFile.delete();
                }
            }
        }
    }
}
