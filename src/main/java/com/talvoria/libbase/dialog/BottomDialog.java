/*
 * Shows a sheet-styled dialog that can be cancelled and spans the display width. While it shows,
 * the dialog's own dim is replaced by a half-transparent black panel view added through the
 * activity's window manager. onShow adds that overlay and stores it in overlayView, and onDismiss
 * removes it. Both run through the listeners that BaseDialog registers on itself.
 */
package com.talvoria.libbase.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tyginc.ushowface.R;

import listener.BottomDialogKeyListener;

public abstract class BottomDialog extends BaseDialog {

    public final static int DEFAULT_VALUE = 0;
    public View overlayView;

    public BottomDialog(@NonNull Activity context) {
        super(context, R.style.DialogTheme_Sheet);
    }

    @Override
    public void configureWindow(@Nullable Bundle savedInstanceState) {
        // Reverses the constructor defaults of BaseDialog, which set both flags to false just
        // before calling this method.
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);


        // Runs inside BaseDialog's constructor, so only state set before that call, such as
        // activity, is usable here.
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        getWindow().setLayout(width, getWindow().getAttributes().height);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // A failure to remove the overlay is caught, and overlayView keeps its reference
        // afterwards.
        if (overlayView != null) {
            try {
                activity.getWindowManager().removeViewImmediate(overlayView);
            } catch (Throwable t) {
            }
        }
    }

    @Override
    public void onShow(DialogInterface dialog) {
        try {
            // The dialog's own dim is set to zero so only the overlay darkens the screen.
            getWindow().setDimAmount(0);

            // Dimmed overlay added to the activity window above the content, excluding the navigation bar
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;

            Point size = new Point();
            activity.getWindowManager().getDefaultDisplay().getRealSize(size);

            int navHeightId = activity.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
            // The overlay height is the real display height minus the navigation bar dimension.
            // For example, a 2400 px display with a 126 px bar gives a 2274 px overlay anchored at
            // the top.
            params.height = size.y - activity.getResources().getDimensionPixelSize(navHeightId);

            params.gravity = Gravity.TOP;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            params.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
            params.format = PixelFormat.TRANSLUCENT;

            // The panel type and the activity's decor token attach the overlay to the activity
            // window. Any exception in this block is caught, so the dialog still shows without the
            // overlay.
            params.token = activity.getWindow().getDecorView().getWindowToken();
            params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
            overlayView = new View(activity);
            // Black with alpha 127 of 255, about half opacity.
            overlayView.setBackgroundColor(Color.argb(127, 0, 0, 0));
            overlayView.setFitsSystemWindows(false);
            overlayView.setOnKeyListener(new BottomDialogKeyListener(this));

            activity.getWindowManager().addView(overlayView, params);
        } catch (Throwable t) {
        }
    }
}
