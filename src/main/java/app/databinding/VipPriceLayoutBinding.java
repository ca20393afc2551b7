/*
 * Abstract binding base holding one VipPriceView as priceView. It has the same shape as
 * VipPriceBaseBinding, but both extend ViewDataBinding directly and are unrelated types.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.talvoria.aiface.view.VipPriceView;

public abstract class VipPriceLayoutBinding extends ViewDataBinding {
    @NonNull
    public final VipPriceView priceView;

    public VipPriceLayoutBinding(Object component, View view, int localFieldCount, VipPriceView priceView) {
        super(component, view, localFieldCount);
        this.priceView = priceView;
    }
}
