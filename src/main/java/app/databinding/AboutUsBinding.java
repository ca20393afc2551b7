/*
 * Declares the data binding type for the about-us screen layout. It keeps the back button, a
 * divider and the version text view as fields and holds a slot for the activity that a concrete
 * subclass binds. A static inflate call builds it from the layout.
 */
package app.databinding;

import com.tyginc.ushowface.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.talvoria.aiface.mine.AboutUsActivity;

public abstract class AboutUsBinding extends ViewDataBinding {
    
    public static final int viewId = 0;
    
    /**
     * The abstract base never assigns this field; it changes only through a subclass's
     * setActivity, so it stays null until that runs.
     */
    public AboutUsActivity activity;

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView versionText;

    /**
     * The views come from the implementation's mapped slot array in this argument order, and the
     * base ViewDataBinding is set up before any field is assigned.
     */
    public AboutUsBinding(Object bindingComponent, View root, int localFieldCount
        , ImageButton backButton
        , ImageView logoView
        , View divider
        , ConstraintLayout rootLayout
        , TextView titleView
        , TextView versionView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.divider = divider;
        this.versionText = versionView;
    }
    
    public abstract void setActivity(@Nullable AboutUsActivity activity);

    @NonNull
    public static AboutUsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent view and without attaching, so the caller must put getRoot()
        // into a window or parent itself.
        return inflateInternal(inflater, R.layout.activity_about_us, null, false, null);
    }
}
