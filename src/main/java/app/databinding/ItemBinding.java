/*
 * Abstract data-binding base for a row with an icon, a title and a subtitle inside a relative
 * layout, tied to an UnlockMemberDialog variable set through setItemData. The static inflate
 * builds an instance from the dialog_unlock_member layout.
 */
package app.databinding;

import com.tyginc.ushowface.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.dialog.UnlockMemberDialog;

public abstract class ItemBinding extends ViewDataBinding {

    public UnlockMemberDialog itemData;
    @NonNull
    public final ImageView itemIcon;
    @NonNull
    public final RelativeLayout itemLayout;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView titleView;

    public abstract void setItemData(@Nullable UnlockMemberDialog itemData);

    /**
     * Positional mapping: rootView is kept as itemLayout and imageView as itemIcon.
     */
    public ItemBinding(Object _bindingComponent, View _root,
                                                     int _localFieldCount, RelativeLayout rootView, ImageView imageView,
                                                     TextView titleView, TextView subtitleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemLayout = rootView;
        this.itemIcon = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public static final int layoutId = 0;

    @NonNull
    public static ItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and without attaching, so the caller adds the root view where it
        // is needed.
        return inflateInternal(inflater, R.layout.dialog_unlock_member, null, false, null);
    }
}
