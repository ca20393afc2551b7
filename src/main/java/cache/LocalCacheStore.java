package cache;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * A small file that keeps the SDK's identity (distinct id, first activation time) apart from its
 * preferences, so the identity can be restored when the preferences are gone.
 */
public final class LocalCacheStore {
    private final File file;

    private LocalCacheStore(Context context) {
        file = new File(context.getFilesDir(), "se_local_cache");
    }

    public static LocalCacheStore getInstance(Context context) {
        return new LocalCacheStore(context);
    }

    /**
     * The stored text, or "" when there is none.
     */
    public String read() {
        try {
            return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
        } catch (IOException e) {
            return "";
        }
    }

    public void write(String text) {
        try {
            Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException ignored) {
        }
    }
}
