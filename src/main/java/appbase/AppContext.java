package appbase;

import android.app.Application;
import android.content.Context;

import com.tencent.mmkv.MMKV;

/**
 * The app's Application base: keeps the process-wide context for the classes that have none of
 * their own, and opens the MMKV store before any screen reads it.
 */
public class AppContext extends Application {
    public static Context context;
    public static AppContext instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
        MMKV.initialize(this);
    }
}
