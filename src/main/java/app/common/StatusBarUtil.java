/*
 * Styles the window's status bar in one of three ways: a solid color darkened by an alpha amount,
 * non-dark icons set through MIUI and Meizu flags plus the platform flags, or a transparent bar
 * that content draws under. setTranslucentStatus keeps a status-bar-high placeholder view in the
 * content view and pushes a toolbar down by that same height once. The vendor helpers work by
 * reflection and do nothing when the vendor fields or methods are missing.
 */
package app.common;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.tyginc.ushowface.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * setStatusBarColor2() 使用原生android方法，无需设置多余View
 */
public class StatusBarUtil {

    public static int getStatusBarHeight(Context context) {
        //获取status_bar_height资源的ID
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // The height comes from the platform's own status_bar_height dimension, converted to
        // pixels for the current density.
        return context.getResources().getDimensionPixelSize(resourceId);
    }

    public static void setStatusBarColor2(Activity activity, @ColorInt int statusBarColor, @IntRange(from = 0, to = 255) int statusBarAlpha) {
        Window window = activity.getWindow();
        // setStatusBarColor only takes effect with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and the
        // translucent-status flag cleared.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        //清除透明状态栏
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(blendColorWithAlpha(statusBarColor, statusBarAlpha));
    }

    @TargetApi(23)
    public static void setLightStatusBar(Activity activity) {
        setMiuiStatusBarDarkMode(activity, false);
        setMeizuStatusBarDarkMode(activity, false);
        // Setting the visibility replaces every earlier flag with LAYOUT_FULLSCREEN alone, so
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR ends up cleared.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    /**
     * 设置小米状态栏字体颜色
     *
     * @param activity
     * @param darkmode
     */
    public static void setMiuiStatusBarDarkMode(@NonNull Activity activity, boolean darkmode) {
        Class<? extends Window> clazz = activity.getWindow().getClass();
        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            int darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            // The dark-mode flag is always the second argument. The first is that flag to turn
            // dark mode on, or 0 to turn it off.
            extraFlagField.invoke(activity.getWindow(), darkmode ? darkModeFlag : 0, darkModeFlag);
        } catch (Exception e) {
            //可能是不支持设置深色图标
        }
    }

    /**
     * 设置魅族状态栏字体颜色
     *
     * @param activity
     * @param darkmode
     */
    public static void setMeizuStatusBarDarkMode(@NonNull Activity activity, boolean darkmode) {
        try {
            WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
            Class<?> layoutParams0 = WindowManager.LayoutParams.class;
            Field statusBarDark = layoutParams0.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field statusBarFlags = layoutParams0.getDeclaredField("meizuFlags");
            statusBarDark.setAccessible(true);
            statusBarFlags.setAccessible(true);
            // The bit constant is static, so it is read with a null target, while meizuFlags is
            // read from this window's attributes.
            int statusBarDarkValue = statusBarDark.getInt(null);
            int value = statusBarFlags.getInt(layoutParams);
            if (darkmode) {
                //设置黑色文字及图标
                value |= statusBarDarkValue;
            } else {
                //取消黑色文字变图标
                value &= ~statusBarDarkValue;
            }
            statusBarFlags.setInt(layoutParams, value);
            // Writing the attributes back is what makes the window apply the changed flags.
            activity.getWindow().setAttributes(layoutParams);
        } catch (Exception e) {
        }
    }

    /**
     * 设置最上层View
     *
     * @param activity
     * @param toolbar
     */
    public static void setTranslucentStatus(Activity activity, View toolbar) {
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        // LAYOUT_FULLSCREEN lets content draw under the transparent status bar, and LAYOUT_STABLE
        // keeps insets steady as system bars show or hide.
        final int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        activity.getWindow().getDecorView().setSystemUiVisibility(option);

        ViewGroup decorView = activity.findViewById(android.R.id.content);
        // Reusing the view with this id keeps repeated calls from adding another placeholder. An
        // existing one is made visible again if it was GONE.
        final View statusBarTintView = decorView.findViewById(R.id.statusbarutil_translucent_view);
        if (statusBarTintView != null) {
            if (statusBarTintView.getVisibility() == View.GONE) {
                statusBarTintView.setVisibility(View.VISIBLE);
            }
            statusBarTintView.setBackgroundColor(Color.argb(0, 0, 0, 0));
        } else {
            View statusBarView = new View(activity);
            //获取状态栏高度，并设置给新建View高度
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    getStatusBarHeight(activity));
            statusBarView.setLayoutParams(lp);
            statusBarView.setBackgroundColor(Color.argb(0, 0, 0, 0));
            statusBarView.setId(R.id.statusbarutil_translucent_view);
            //将新建View添加到DecorView中
            decorView.addView(statusBarView);
        }
        if (toolbar != null) {
            // The tag under key -123 marks a toolbar already pushed down, so later calls skip it
            // instead of adding the status bar height again.
            Object tag = toolbar.getTag(-123);
            if (tag == null || (boolean) tag == false) {
                //获取当前的MarginLayoutParams对象
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) toolbar.getLayoutParams();
                //通过MarginLayoutParams的set方法重新设置layout_margin
                params.setMargins(params.leftMargin, params.topMargin + getStatusBarHeight(activity),
                        params.rightMargin, params.bottomMargin);
                toolbar.setTag(-123, true);
            }
        }
    }

    /**
     * Darkens each RGB channel by alpha/255 toward black and forces full opacity. For example,
     * 0xFF8040 with alpha 128 scales by about 0.498, giving 0xFF7F4020, and alpha 255 gives opaque
     * black.
     */
    public static int blendColorWithAlpha(@ColorInt int color, int alpha) {
        // Alpha 0 returns the color untouched, its own alpha bits included.
        if (alpha == 0) {
            return color;
        }
        float alphaR = 1 - alpha / 255f;
        double red = (color >> 16 & 0xff) * alphaR + 0.5;
        double green = (color >> 8 & 0xff) * alphaR + 0.5;
        double blue = (color & 0xff) * alphaR + 0.5;
        return ((int) (red) << 16 | (int) (green) << 8 | (int) (blue) | 0xff000000);
    }
}
