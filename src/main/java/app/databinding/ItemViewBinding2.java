/*
 * Holds the views of a row that the caller has already found: a LinearLayout root with an action
 * text, an icon and three text views. getRoot returns that root.
 */
package app.databinding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class ItemViewBinding2 implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView actionText;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView contentText;

    public ItemViewBinding2(@NonNull LinearLayout rootView, @NonNull TextView actionButton,
            @NonNull ImageView iconImage, @NonNull TextView labelText,
            @NonNull TextView titleText, @NonNull TextView valueText) {
        this.rootLayout = rootView;
        // actionText takes the actionButton argument.
        this.actionText = actionButton;
        this.iconView = iconImage;
        this.labelText = labelText;
        // The caller passes tv_tips as titleText and tv_title as valueText.
        this.titleText = valueText;
        // With the line above, the field titleText ends up holding tv_title and contentText holds
        // tv_tips, so read each field by the view it holds.
        this.contentText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}
