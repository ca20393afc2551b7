/*
 * A vertical layout that inflates a cell with an icon and a text into itself and keeps references
 * to the icon, the text and the inner frame, so callers can change them directly. Its selected
 * state is passed down to the inner frame.
 */
package com.talvoria.digitalhumanmodule.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tyginc.ushowface.R;

public class CropRatioView extends LinearLayout {
    public TextView textView;
    public ImageView iconView;
    public FrameLayout container;

    public CropRatioView(Context context) {
        this(context, null);
    }

    public CropRatioView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropRatioView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(VERTICAL);

        // Asks to fill its parent; a parent that adds this view with its own layout params
        // replaces these.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Attaches the layout as children of this view, so the findViewById lookups below search
        // it; a lookup returns null if the layout lacks that id.
        inflate(getContext(), R.layout.crop_ratio_view, this);
        container = findViewById(R.id.parent);
        iconView = findViewById(R.id.iv_icon);
        textView = findViewById(R.id.tv_text);

    }


    public void setIconAndText(int iconId, String text) {
        iconView.setImageResource(iconId);
        textView.setText(text);
    }

    public void setIcon(Drawable drawable) {
        iconView.setImageDrawable(drawable);
    }

    public void setIcon(int resId) {
        iconView.setImageResource(resId);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    @Override
    public void setSelected(boolean selected) {
        // Does not call super, so this view itself stays unselected and only the inner frame, with
        // any state-based drawable on it, changes.
        container.setSelected(selected);
    }
}
