/*
 * Builds a title bar in code as a RelativeLayout with three children made in the constructor: a
 * back icon at the start, a single-line title centred in the bar, and a right-hand text view that
 * starts hidden. All sizes derive from one 48dp height, and the setters only forward to the public
 * child views, so callers can also reach those views directly.
 */
package com.talvoria.libbase.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The screens' title bar: a back icon on the left, the title in the middle and an optional text
 * action on the right.
 */
public class ToolbarView extends RelativeLayout {
    public final ImageView leftImageView;
    public final TextView titleTextView;
    public final TextView rightTextView;

    public ToolbarView(Context context) {
        this(context, null);
    }

    public ToolbarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // All sizes come from 48dp: at density 3.0 the height is 144 px and the padding 36 px,
        // leaving a 72 px icon inside its 144 px square.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        int padding = height / 4;
        setMinimumHeight(height);

        leftImageView = new ImageView(context);
        leftImageView.setImageResource(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        leftImageView.setPadding(padding, padding, padding, padding);
        LayoutParams leftParams = new LayoutParams(height, height);
        leftParams.addRule(ALIGN_PARENT_START);
        leftParams.addRule(CENTER_VERTICAL);
        addView(leftImageView, leftParams);

        titleTextView = new TextView(context);
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleTextView.setSingleLine(true);
        titleTextView.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // CENTER_IN_PARENT centres the title on the whole bar, not between the icon and the right
        // text, so a long title can run under them.
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleTextView, titleParams);

        rightTextView = new TextView(context);
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        rightTextView.setPadding(padding, padding, padding, padding);
        // GONE until setRightViewShow(true), so it takes no space until a caller shows it.
        rightTextView.setVisibility(GONE);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rightParams.addRule(ALIGN_PARENT_END);
        rightParams.addRule(CENTER_VERTICAL);
        addView(rightTextView, rightParams);
    }

    public void setLeftListener(View.OnClickListener listener) {
        leftImageView.setOnClickListener(listener);
    }

    public void setLeftIcon(int resId) {
        leftImageView.setImageResource(resId);
    }

    public void setTitle(String title) {
        titleTextView.setText(title);
    }

    public void setRightText(String text) {
        rightTextView.setText(text);
    }

    public void setRightTextColor(int color) {
        rightTextView.setTextColor(color);
    }

    public void setRightTextSize(int sp) {
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    public void setRightViewShow(boolean show) {
        rightTextView.setVisibility(show ? VISIBLE : GONE);
    }
}
