/*
 * Abstract holder for the payment screen layout, plus the PayActivity variable. It keeps the pay
 * and cancel buttons, agreement checkbox, back and close buttons, cover image, plan list, price
 * and tip texts and a video player. Subclasses implement setPayActivity and the binding work.
 * inflate builds the activity_pay layout with no parent and returns the binding that
 * inflateInternal creates for it.
 */
package app.databinding;

import com.tyginc.ushowface.R;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class PayBaseBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.Button payButton;
    @NonNull
    public final android.widget.Button cancelButton;
    @NonNull
    public final android.widget.CheckBox agreeCheckBox;
    @NonNull
    public final android.widget.FrameLayout fl;
    @NonNull
    public final android.widget.ImageButton ibBack;
    @NonNull
    public final android.widget.ImageButton ibClose;
    @NonNull
    public final android.widget.ImageView coverImage;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView priceText;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final android.widget.TextView oldPriceText;
    @NonNull
    public final android.widget.TextView discountText;
    @NonNull
    public final android.widget.TextView tipText;
    @NonNull
    public final android.widget.TextView footerText;
    @NonNull
    public final com.talvoria.libbase.view.EmptyControlVideo videoPlayer;
    // variables
    public com.talvoria.aiface.pay.PayActivity mPayActivity;

    /**
     * Twenty views arrive in constructor order, and many are renamed when stored:
     * chooseProtocolBox becomes agreeCheckBox, ivUrl becomes coverImage, rcyView becomes
     * recyclerView, tvAppleFeeContent becomes priceText, tvFeeContext becomes subtitleText, tvOld
     * becomes oldPriceText, tvSale becomes discountText, tvSubTitle becomes tipText and
     * tvSubTitleContent becomes footerText.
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
        this.agreeCheckBox = chooseProtocolBox;
        this.fl = fl;
        this.ibBack = ibBack;
        this.ibClose = ibClose;
        this.coverImage = ivUrl;
        this.recyclerView = rcyView;
        this.divider = divider;
        this.titleText = tvTitle;
        this.priceText = tvAppleFeeContent;
        this.subtitleText = tvFeeContext;
        this.oldPriceText = tvOld;
        this.discountText = tvSale;
        this.tipText = tvSubTitle;
        this.footerText = tvSubTitleContent;
        this.videoPlayer = videoPlayer;
    }
    public abstract void setPayActivity(@Nullable com.talvoria.aiface.pay.PayActivity PayActivity);

    @Nullable
    public com.talvoria.aiface.pay.PayActivity getPayActivity() {
        // Returns whatever mPayActivity holds, which is null before an activity is assigned.
        return mPayActivity;
    }

    public static final int NO_STATE = 0x0;

    @NonNull
    public static PayBaseBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToRoot false means no parent layout params are applied, and the
        // caller must attach getRoot().
        return inflateInternal(inflater, R.layout.activity_pay, null, false, null);
    }
}
