package common;

import android.content.Context;
import android.provider.Settings;

public class DeviceUtil {

    /** The device's ANDROID_ID, or "" when the system has none. */
    public static String getAndroidId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId == null ? "" : androidId;
    }
}
