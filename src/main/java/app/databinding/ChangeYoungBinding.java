/*
 * Abstract base for the activity_change_young layout binding. It keeps the back and close buttons,
 * the cover image, three share icons and a divider as final fields. It declares setActivity for
 * subclasses to store a ChangeYoungActivity, and inflate builds the binding from the layout
 * without a parent.
 */
package app.databinding;

import com.tyginc.ushowface.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talvoria.aiface.home.ChangeYoungActivity;

public abstract class ChangeYoungBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    @NonNull
    public final Button backButton;
    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final ImageView wechatIcon;
    @NonNull
    public final ImageView douyinIcon;
    @NonNull
    public final ImageView qqIcon;
    @NonNull
    public final View divider;
    /**
     * Null until a setActivity implementation stores it.
     */
    public ChangeYoungActivity activity;

    static {
        // No observable local fields are tracked.
        LOCAL_FIELD_COUNT = 0;
    }

    public ChangeYoungBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button backButton
        , ImageButton closeButton
        , ImageView coverImage
        , ImageView wechatIcon
        , ImageView douyinIcon
        , ImageView qqIcon
        , View divider
        , TextView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.closeButton = closeButton;
        this.coverImage = coverImage;
        this.wechatIcon = wechatIcon;
        this.douyinIcon = douyinIcon;
        this.qqIcon = qqIcon;
        this.divider = divider;
    }

    public abstract void setActivity(@Nullable ChangeYoungActivity activity);

    @NonNull
    public static ChangeYoungBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and attachToRoot false, so the caller must add the root view
        // to a view tree itself. The null last argument means no DataBindingComponent is supplied.
        return inflateInternal(inflater, R.layout.activity_change_young, null, false, null);
    }
}
