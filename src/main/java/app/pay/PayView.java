/*
 * Callbacks a pay screen implements: loaded prices, billing started with server parameters, the
 * order query's result, and a failure message.
 */
package app.pay;

import com.talvoria.aiface.model.OrderQueryResultBean;
import com.talvoria.aiface.pay.model.PayParamBean;
import com.talvoria.aiface.pay.model.PayPriceResult;
import com.talvoria.libbase.model.IView;

/**
 * The pay screens PayViewModel reports to.
 */
public interface PayView extends IView {
    void onPriceLoaded(PayPriceResult result);

    void startBilling(PayParamBean params);

    void onOrderQueried(OrderQueryResultBean result);

    void onPayFailed(String error);
}
