package androidx.core.app;

import com.google.gson.Gson;

/**
 * The app's own JSON helper that the shrinker filed under this package: parses JSON into a bean.
 */
public final class JsonUtils {

    public static <T> T fromJson(String json, Class<T> cls) {
        return new Gson().fromJson(json, cls);
    }
}
