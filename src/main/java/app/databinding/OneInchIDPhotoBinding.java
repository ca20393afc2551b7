/*
 * Base binding for the one-inch ID photo screen that holds two buttons, two image views, two
 * RecyclerViews, a divider and two text views, and can inflate its layout; setting the activity is
 * left to a subclass.
 */
package app.databinding;

import com.tyginc.ushowface.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.talvoria.aiface.home.OneInchIDPhotoActivity;

public abstract class OneInchIDPhotoBinding extends ViewDataBinding {
    public OneInchIDPhotoActivity mActivity;

    public OneInchIDPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button loginButton
        , ImageButton agreeCheckBox
        , ImageView fl_pr_top
        , androidx.constraintlayout.utils.widget.ImageFilterView cornerImage
        , android.widget.ImageView platformWechat
        , android.widget.ImageView platformQQ
        , androidx.recyclerview.widget.RecyclerView list
        , androidx.recyclerview.widget.RecyclerView autoFillPhone
        , android.view.View divider
        , ConstraintLayout top
        , android.widget.TextView loginCode
        , android.widget.TextView loginOther
        , android.widget.TextView btnLogin
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Arguments are kept by position, not by name: loginButton becomes confirmButton,
        // agreeCheckBox backButton, platformWechat photoView, platformQQ cameraView, list
        // sizeList, autoFillPhone styleList, loginCode titleText and btnLogin subtitleText.
        // Swapping two arguments of the same type still compiles but binds the wrong view.
        this.confirmButton = loginButton;
        this.backButton = agreeCheckBox;
        this.photoView = platformWechat;
        this.cameraView = platformQQ;
        this.sizeList = list;
        this.styleList = autoFillPhone;
        this.divider = divider;
        this.titleText = loginCode;
        this.subtitleText = btnLogin;
    }
    public abstract void setActivity(@Nullable OneInchIDPhotoActivity activity);

    @Nullable
    public OneInchIDPhotoActivity getActivity() {
        // Returns mActivity, which this class never assigns.
        return mActivity;
    }
    public static final int ACTIVITY_VARIABLE_ID = 0;
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final android.widget.ImageView photoView;
    @NonNull
    public final android.widget.ImageView cameraView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView sizeList;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView styleList;
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView subtitleText;

    @NonNull
    public static OneInchIDPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates activity_one_inch_id_photo without a parent or binding component; the caller
        // attaches the returned root itself.
        return inflateInternal(inflater, R.layout.activity_one_inch_id_photo, null, false, null);
    }
}
