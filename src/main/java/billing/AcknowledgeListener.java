/*
 * Receives the store's answer to one acknowledgement and forwards it to whatever listener the
 * manager holds at that moment: the purchase token on OK, otherwise the response code and debug
 * message.
 */
package billing;

import androidx.annotation.NonNull;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

/**
 * Reports the acknowledgement of a subscription purchase to the manager's listener.
 */
public class AcknowledgeListener implements AcknowledgePurchaseResponseListener
{
    private final BillingManager manager;
    private final Purchase purchase;

    public AcknowledgeListener(BillingManager manager, Purchase purchase)
    {
        this.manager = manager;
        this.purchase = purchase;
    }

    @Override
    public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult)
    {
        BillingCallback listener = manager.listener;
        // With no listener set when the answer arrives, the result is dropped.
        if (listener == null)
        {
            return;
        }
        // Only OK counts as success; every other code, including a service error, goes to
        // onPaymentFailed.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK)
        {
            listener.onPurchaseComplete(purchase.getPurchaseToken());
        }
        else
        {
            listener.onPaymentFailed(billingResult.getResponseCode(), billingResult.getDebugMessage());
        }
    }
}
