package app.databinding;

import com.tyginc.ushowface.R;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the pay screen binding. mPayActivity has no initializer, so it is null until something
 * assigns it.
 */
public abstract class PayBaseBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.Button payButton;
    @NonNull
    public final android.widget.Button cancelButton;
    @NonNull
    public final android.widget.CheckBox chooseProtocolBox;
    @NonNull
    public final android.widget.FrameLayout fl;
    @NonNull
    public final android.widget.ImageButton ibBack;
    @NonNull
    public final android.widget.ImageButton ibClose;
    @NonNull
    public final android.widget.ImageView ivUrl;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rcyView;
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.widget.TextView tvAppleFeeContent;
    @NonNull
    public final android.widget.TextView tvFeeContext;
    @NonNull
    public final android.widget.TextView tvOld;
    @NonNull
    public final android.widget.TextView tvSale;
    @NonNull
    public final android.widget.TextView tvSubTitle;
    @NonNull
    public final android.widget.TextView tvSubTitleContent;
    @NonNull
    public final com.talvoria.libbase.view.EmptyControlVideo videoPlayer;
    // variables
    public com.talvoria.aiface.pay.PayActivity mPayActivity;

    /**
     * Ten parameters are TextViews and two are Buttons. A subclass that swaps two of them still
     * compiles but binds the wrong views, so keep the order in step with the subclass.
     */
    public PayBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button payButton
        , android.widget.Button cancelButton
        , android.widget.CheckBox chooseProtocolBox
        , android.widget.FrameLayout fl
        , android.widget.LinearLayout header
        , android.widget.ImageButton ibBack
        , android.widget.ImageButton ibClose
        , android.widget.ImageView ivUrl
        , androidx.recyclerview.widget.RecyclerView rcyView
        , android.view.View divider
        , android.widget.TextView tvTitle
        , android.widget.TextView tvAppleFeeContent
        , android.widget.TextView tvFeeContext
        , android.widget.TextView tvFeeExtra
        , android.widget.TextView tvOld
        , android.widget.TextView tvSale
        , android.widget.TextView tvSubTitle
        , android.widget.TextView tvSubTitleExtra
        , android.widget.TextView tvSubTitleContent
        , com.talvoria.libbase.view.EmptyControlVideo videoPlayer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.payButton = payButton;
        this.cancelButton = cancelButton;
        this.chooseProtocolBox = chooseProtocolBox;
        this.fl = fl;
        this.ibBack = ibBack;
        this.ibClose = ibClose;
        this.ivUrl = ivUrl;
        this.rcyView = rcyView;
        this.divider = divider;
        this.tvTitle = tvTitle;
        this.tvAppleFeeContent = tvAppleFeeContent;
        this.tvFeeContext = tvFeeContext;
        this.tvOld = tvOld;
        this.tvSale = tvSale;
        this.tvSubTitle = tvSubTitle;
        this.tvSubTitleContent = tvSubTitleContent;
        this.videoPlayer = videoPlayer;
    }
    /**
     * Subclasses must implement this. A null argument is allowed by the annotation.
     */
    public abstract void setPayActivity(@Nullable com.talvoria.aiface.pay.PayActivity PayActivity);

    public static final int NO_STATE = 0x0;

    @NonNull
    public static PayBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.activity_pay, null, false, null);
    }
}
