/*
 * Static helpers for Glide image loading, bitmap copying, MD5 hex digests and lenient %s string
 * formatting. The loaders hand straight to Glide, while format and md5 are pure string utilities
 * that report problems instead of throwing.
 */
package app.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;

import java.io.File;
import java.security.MessageDigest;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * 图片加载、摘要和字符串格式化工具
 */
public class ImageLoader {

    /* 单例 */
    public static final ImageLoader instance = new ImageLoader();

    /* 辅助实例 */
    public static final ImageLoader sharedInstance = new ImageLoader();

    @NonNull
    public static String format(@NonNull String template, @Nullable Object... args) {
        template = String.valueOf(template);
        // 先把参数转成字符串，toString抛异常时记录日志并用占位描述代替
        for (int k = 0; k < args.length; k++) {
            Object arg = args[k];
            if (arg == null) {
                args[k] = "null";
            } else {
                try {
                    args[k] = arg.toString();
                } catch (Exception e) {
                    String objectToString =
                            arg.getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(arg));
                    Logger.getLogger("com.google.common.base.Strings")
                            .log(Level.WARNING, "Exception during lenientFormat for " + objectToString, e);
                    // The failing argument is shown as <ClassName@hash threw ExceptionClass>, and
                    // the caller's args array is overwritten in place with these strings.
                    args[k] = "<" + objectToString + " threw " + e.getClass().getName() + ">";
                }
            }
        }
        // Capacity is an estimate of 16 characters per argument; the builder grows past it if
        // needed.
        StringBuilder builder = new StringBuilder(template.length() + (args.length * 16));
        int templateStart = 0;
        int i = 0;
        // Each %s takes the next argument in order. For format("a%sb%s", 1, 2, 3), the loop
        // appends a1 and then b2, and stops with one argument left over.
        while (i < args.length) {
            int placeholderStart = template.indexOf("%s", templateStart);
            if (placeholderStart == -1) {
                break;
            }
            builder.append(template, templateStart, placeholderStart);
            builder.append(args[i++]);
            templateStart = placeholderStart + 2;
        }
        // Leftover text is copied as is, so surplus placeholders stay literal: format("%s-%s",
        // "x") gives x-%s.
        builder.append(template, templateStart, template.length());
        // Surplus arguments are listed in brackets, which completes the first example as a1b2 [3].
        if (i < args.length) {
            builder.append(" [");
            builder.append(args[i++]);
            while (i < args.length) {
                builder.append(", ");
                builder.append(args[i++]);
            }
            builder.append(']');
        }
        return builder.toString();
    }

    public static void loadFile(Context context, File file, @NonNull ImageView iv) {
        Glide.with(context).load(file).into(iv);
    }

    /**
     * Waits for a submitted load and returns a copy of its bitmap; the target is cleared either
     * way, so the loaded bitmap goes back to Glide's pool.
     */
    public static Bitmap getCopy(Context context, FutureTarget<Bitmap> target)
            throws ExecutionException, InterruptedException {
        try {
            Bitmap bitmap = target.get();
            // The copy is immutable and keeps the source config; it is taken before the finally
            // block releases the original.
            return bitmap.copy(bitmap.getConfig(), false);
        } finally {
            Glide.with(context).clear(target);
        }
    }

    public static void loadUrl(Context context, String url, @NonNull ImageView iv) {
        Glide.with(context).load(url).into(iv);
    }

    /**
     * 计算MD5摘要并转为十六进制字符串
     *
     * @param signatureBytes 要计算摘要的字节数组
     */
    @Nullable
    public static String md5(byte[] signatureBytes) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(signatureBytes);
            // Each digest byte becomes two lowercase hex characters, high nibble first, so 0xA3
            // gives a3 and the 16-byte MD5 digest yields 32 characters.
            char[] source = "0123456789abcdef".toCharArray();
            byte[] result = digest.digest();
            int j = result.length;
            char[] str = new char[j << 1];
            int k = 0;
            for (byte b : result) {
                str[k++] = source[(b & 0xf0) >>> 4];
                str[k++] = source[b & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure is printed and mapped to null, so callers must check the result.
            return null;
        }
    }

    public static String nonNull(String str) {
        return str == null ? "" : str;
    }

}
