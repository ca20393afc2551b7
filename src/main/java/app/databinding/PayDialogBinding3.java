/*
 * Abstract data binding for the dialog_pay layout. It holds a close button, a pay button, a
 * container, four image views, a RecyclerView and two text views, and the payDialog field serves
 * as the binding variable. The static inflate builds the layout with
 * ViewDataBinding.inflateInternal and returns a subclass instance whose constructor fills these
 * fields. After inflating, a caller supplies the dialog with setPayDialog and then reads the
 * views.
 */
package app.databinding;

import com.tyginc.ushowface.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talvoria.aiface.dialog.PayDialog;

public abstract class PayDialogBinding3 extends ViewDataBinding {
    public static final int NONE;
    public PayDialog payDialog;
    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final Button payButton;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final ImageView firstImageView;
    @NonNull
    public final ImageView secondImageView;
    @NonNull
    public final ImageView thirdImageView;
    @NonNull
    public final ImageView fourthImageView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView titleTextView;
    @NonNull
    public final TextView priceTextView;

    static {
        NONE = 0;
    }

    /**
     * Fields are filled by position: closeButton takes dragHandle, container takes tabCard,
     * titleTextView takes tvSubtitle and priceTextView takes tvTimer. tvDiamondCount is kept in no
     * field, so all eleven views must arrive in exactly this order.
     */
    public PayDialogBinding3(Object _bindingComponent, View _root, int _localFieldCount,
                       ImageButton dragHandle,
                       Button btnPay,
                       FrameLayout tabCard,
                       ImageView iv_free,
                       ImageView ivIndicator,
                       ImageView ivRefresh,
                       ImageView ivTips,
                       RecyclerView rvTemplates,
                       TextView tvSubtitle,
                       TextView tvDiamondCount,
                       TextView tvTimer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = dragHandle;
        this.payButton = btnPay;
        this.container = tabCard;
        this.firstImageView = iv_free;
        this.secondImageView = ivIndicator;
        this.thirdImageView = ivRefresh;
        this.fourthImageView = ivTips;
        this.recyclerView = rvTemplates;
        this.titleTextView = tvSubtitle;
        this.priceTextView = tvTimer;
    }

    public abstract void setPayDialog(@Nullable PayDialog payDialog);

    @NonNull
    public static PayDialogBinding3 inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, attachToParent false and no DataBindingComponent, so the caller must
        // attach getRoot() to the dialog window itself.
        return inflateInternal(inflater, R.layout.dialog_pay, null, false, null);
    }
}
