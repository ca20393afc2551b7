/*
 * Abstract base for the activity_portray_person_result layout binding. It keeps a Banner, the
 * back, share and save buttons, a divider and three text views as final fields. It declares
 * setActivity for subclasses to store the PortrayPersonResultActivity, and inflate builds the
 * binding without a parent.
 */
package app.databinding;

import com.tyginc.ushowface.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.talvoria.aiface.draw.PortrayPersonResultActivity;
import com.youth.banner.Banner;

public abstract class PortrayPersonResultBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    @NonNull
    public final Banner bannerView;
    @NonNull
    public final Button backButton;
    @NonNull
    public final ImageButton shareButton;
    @NonNull
    public final ImageButton saveButton;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView empty;
    /**
     * Null until a setActivity implementation stores it.
     */
    public PortrayPersonResultActivity activity;

    static {
        // No observable local fields are tracked.
        LOCAL_FIELD_COUNT = 0;
    }

    public PortrayPersonResultBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Banner bannerView
        , Button backButton
        , ImageButton shareButton
        , ImageButton saveButton
        , View divider
        , ConstraintLayout titleLayout
        , TextView titleView
        , TextView subtitleView
        , TextView empty
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerView = bannerView;
        this.backButton = backButton;
        this.shareButton = shareButton;
        this.saveButton = saveButton;
        this.divider = divider;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.empty = empty;
    }

    public abstract void setActivity(@Nullable PortrayPersonResultActivity activity);

    @NonNull
    public static PortrayPersonResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and attachToRoot false, so the caller must add the root view
        // to a view tree itself. No DataBindingComponent is supplied.
        return inflateInternal(inflater, R.layout.activity_portray_person_result, null, false, null);
    }
}
