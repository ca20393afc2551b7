package com.talvoria.libbase.view.rclayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The rclayout round-corner layout as the app uses it: its layouts give it no corner attributes,
 * so it lays out as a RelativeLayout.
 */
public class RCRelativeLayout extends RelativeLayout {
    public RCRelativeLayout(Context context) {
        super(context);
    }

    public RCRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
