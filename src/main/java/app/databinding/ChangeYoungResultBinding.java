/*
 * Abstract data binding for the activity_change_young_result layout. The static inflate builds the
 * layout through ViewDataBinding.inflateInternal. Because this class is abstract, the instance it
 * returns is a subclass that hands its views to this constructor. The activity field holds the
 * single binding variable, and setActivity is left to the subclass. A caller inflates, passes the
 * activity to setActivity, then reads the view fields or getRoot().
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.talvoria.aiface.home.ChangeYoungResultActivity;
import com.talvoria.aiface.view.ImgCompareView;

public abstract class ChangeYoungResultBinding extends ViewDataBinding {
    public static final int NONE;
    public ChangeYoungResultActivity activity;
    @NonNull
    public final Button okButton;
    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final ImgCompareView compareView;
    @NonNull
    public final ImageView beforeImageView;
    @NonNull
    public final ImageView afterImageView;
    @NonNull
    public final View bottomView;

    static {
        NONE = 0;
    }

    /**
     * Views are stored by argument position, not by name: okButton takes confirmButton,
     * closeButton takes closeWrapper, beforeImageView takes processAnim, afterImageView takes
     * leftImage and bottomView takes mask. The other five view arguments are kept in no field, so
     * callers must pass all eleven in exactly this order.
     */
    public ChangeYoungResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       Button confirmButton,
                                       ImageButton closeWrapper,
                                       ImgCompareView compareView,
                                       ImageView ivErrTips,
                                       ImageView ivErr,
                                       ImageView processAnim,
                                       ImageView leftImage,
                                       ImageView rightImage,
                                       View mask,
                                       ConstraintLayout animRootContainer,
                                       TextView indicator) {
        super(_bindingComponent, _root, _localFieldCount);
        this.okButton = confirmButton;
        this.closeButton = closeWrapper;
        this.compareView = compareView;
        this.beforeImageView = processAnim;
        this.afterImageView = leftImage;
        this.bottomView = mask;
    }

    public abstract void setActivity(@Nullable ChangeYoungResultActivity activity);

    @NonNull
    public static ChangeYoungResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, attachToParent false and no DataBindingComponent, so the returned root
        // is detached and the caller must attach getRoot() itself, for example with
        // setContentView.
        return inflateInternal(inflater, R.layout.activity_change_young_result, null, false, null);
    }
}
