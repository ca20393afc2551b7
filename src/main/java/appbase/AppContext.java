package appbase;

import android.app.Application;
import android.content.Context;

import com.tencent.mmkv.MMKV;

import toast.ToastUtils;

/**
 * The app's Application base: keeps the process-wide context for the classes that have none of
 * their own, opens the MMKV store before any screen reads it, and sets up the toasts.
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
        ToastUtils.init(this);
    }
}
