package com.talvoria.libbase.view.rclayout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The rclayout round-corner image view as the app uses it: its layouts give it no corner
 * attributes, so it draws as a plain image view.
 */
public class RCImageView extends AppCompatImageView {
    public RCImageView(Context context) {
        super(context);
    }

    public RCImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
