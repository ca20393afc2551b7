package toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import toaststyle.ThemeConfig;

/**
 * Shows short messages as toasts from any thread, placed by {@link #style}.
 */
public final class ToastUtils {

    /** Where toasts appear; null leaves the system's placement. */
    public static ThemeConfig style;

    private static Application application;

    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void init(Application app) {
        application = app;
    }

    public static void show(CharSequence text) {
        ToastMessage message = new ToastMessage();
        message.text = text;
        show(message);
    }

    public static void showToast(CharSequence text) {
        show(text);
    }

    /** Logs the message about to be shown. */
    public static void beforeShow(CharSequence text) {
        Log.i("ToastUtils", String.valueOf(text));
    }

    public static void show(ToastMessage message) {
        // Empty messages are not shown.
        if (application == null || TextUtils.isEmpty(message.text)) {
            return;
        }
        final ThemeConfig config = style;
        handler.post(() -> {
            Toast toast = Toast.makeText(application, message.text, message.duration);
            if (config != null) {
                toast.setGravity(config.gravity, config.xOffset, config.yOffset);
                toast.setMargin(config.horizontalMargin, config.verticalMargin);
            }
            toast.show();
        });
    }
}
