package app.databinding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * View-binding holder for an item row: an icon plus label, title and value texts under a
 * LinearLayout root, which getRoot returns.
 */
public final class ItemViewBinding2 implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView valueText;

    public ItemViewBinding2(@NonNull LinearLayout rootView, @NonNull TextView actionButton,
            @NonNull ImageView iconImage, @NonNull TextView labelText,
            @NonNull TextView titleText, @NonNull TextView valueText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.labelText = labelText;
        this.titleText = titleText;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
