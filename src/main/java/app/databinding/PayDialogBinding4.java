/*
 * Binds the payment dialog's layout to its dialog object and routes four clicks. The constructor
 * locates twelve views, creates four listeners numbered 1 to 4 and requests a first pass;
 * executeBindings attaches them when flag 0x2 is set. onClick reads payDialog at click time: 1
 * dismisses, 2 starts a payment, and 3 and 4 open agreement pages in a web view. setPayDialog,
 * also reached through setVariable with id 2, supplies that dialog; while it is null, every click
 * does nothing.
 */
package app.databinding;

import android.app.Dialog;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.common.LocaleUtil;
import app.callback.BindingClickListener;
import app.pay.PayViewModel;
import app.utils.LoadingDialogManager;

import com.talvoria.aiface.pay.model.VipPriceBean;
import com.talvoria.libbase.base.WebviewActivity;
import com.tyginc.ushowface.R;

public class PayDialogBinding4 extends PayDialogBinding3 implements BindingClickListener.ClickHandler {

    /**
     * Slots 5 to 11 come from layout ids. Slots 0 to 4 are filled from binding tags, which the
     * constructor clears afterwards.
     */
    @Nullable
    public static final android.util.SparseIntArray viewIdMap =
            new android.util.SparseIntArray();


    /**
     * 0x1 marks a new dialog and 0x2 a listener pass; the constructor replaces the -1 start value
     * with 0x2.
     */
    public long dirtyFlags = -1L;

    @Nullable
    public final android.view.View.OnClickListener closeClickListener;
    @Nullable
    public final android.view.View.OnClickListener agreementClickListener;
    @Nullable
    public final android.view.View.OnClickListener payClickListener;
    @Nullable
    public final android.view.View.OnClickListener privacyClickListener;

    static {
        viewIdMap.put(R.id.container_view, 5);
        viewIdMap.put(R.id.iv_title, 6);
        viewIdMap.put(R.id.tv_title, 7);
        viewIdMap.put(R.id.iv_change_face, 8);
        viewIdMap.put(R.id.iv_young, 9);
        viewIdMap.put(R.id.iv_document, 10);
        viewIdMap.put(R.id.rcy_money, 11);
    }

    public PayDialogBinding4(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, viewIdMap));
    }

    private PayDialogBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageButton) bindings[1]
                , (android.widget.Button) bindings[2]
                , (android.widget.FrameLayout) bindings[5]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[9]
                , (androidx.recyclerview.widget.RecyclerView) bindings[11]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[4]
        );
        this.closeButton.setTag(null);
        this.payButton.setTag(null);
        ((android.widget.RelativeLayout) bindings[0]).setTag(null);
        this.priceTextView.setTag(null);
        this.titleTextView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // The number given to each listener is its onClick case. As executeBindings assigns them,
        // closeButton triggers 1, payButton 2, priceTextView 3 and titleTextView 4.
        closeClickListener = new BindingClickListener(this, 4);
        agreementClickListener = new BindingClickListener(this, 3);
        payClickListener = new BindingClickListener(this, 1);
        privacyClickListener = new BindingClickListener(this, 2);
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setPayDialog(@Nullable com.talvoria.aiface.dialog.PayDialog PayDialog) {
        this.payDialog = PayDialog;
        synchronized (this) {
            // ORs in 0x1 without touching 0x2. Because executeBindings acts only on 0x2, setting a
            // dialog after the first pass reattaches nothing; clicks still see the dialog because
            // they read the field when fired.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags under the lock keeps any flag set during the pass for
            // the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.closeButton.setOnClickListener(payClickListener);
            this.payButton.setOnClickListener(privacyClickListener);
            this.priceTextView.setOnClickListener(agreementClickListener);
            this.titleTextView.setOnClickListener(closeClickListener);
        }
    }

    @Override
    public final void onClick(int viewId, View view) {
        switch (viewId) {
            case 1:
                com.talvoria.aiface.dialog.PayDialog payDialog = this.payDialog;
                if (payDialog != null) {
                        payDialog.dismiss();
                }
                break;
            case 2:
                payDialog = this.payDialog;
                if (payDialog != null) {
                    LoadingDialogManager.InstanceHolder.LoadingDialogHelper.showDialog(payDialog.activity,
                            payDialog.getContext().getResources().getString(R.string.txt_paying));
                    PayViewModel viewModel = payDialog.getPresenter();
                    if (viewModel != null) {
                        VipPriceBean selectedPrice = payDialog.getSelectedVip();
                        // The selected price id is sent as text: id 7 becomes "7". With nothing
                        // selected, String.valueOf gets a null Integer and sends "null". The
                        // dialog's resource id and source type go along with it.
                        viewModel.payVip2(String.valueOf(selectedPrice != null ? Integer.valueOf(selectedPrice.getId()) : null),
                                payDialog.getResourceId(), payDialog.getSourceType());
                    }
                }
                break;
            case 3:
                // Only Dialog's getContext is needed here, so the field is read as a plain Dialog.
                Dialog dialog = this.payDialog;
                if (dialog != null) {
                    // agreement page in the current language
                    String url = "https://api.service.example/h5/agreement?osType=1&packageName=com.example.app&type=1&lang="
                            + LocaleUtil.getAppLanguage();
                    WebviewActivity.startWebView(dialog.getContext(), url, "");
                }
                break;
            case 4:
                dialog = this.payDialog;
                if (dialog != null) {
                    // Builds the same page address as case 3 except for the type query value, 2
                    // here against 1 there. The language from LocaleUtil is appended last, and an
                    // empty string is passed as the third argument.
                    String url = "https://api.service.example/h5/agreement?osType=1&packageName=com.example.app&type=2&lang="
                            + LocaleUtil.getAppLanguage();
                    WebviewActivity.startWebView(dialog.getContext(), url, "");
                }
                break;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Resets to 0x2 alone, dropping a pending 0x1, which no pass reads.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId == 2) {
            // A value that is not a PayDialog throws ClassCastException here; null clears the
            // dialog and makes every click a no-op.
            setPayDialog((com.talvoria.aiface.dialog.PayDialog) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there is nothing to observe.
        return false;
    }
}
