package billing;

import com.android.billingclient.api.ProductDetails;

import java.util.List;

/**
 * What BillingManager reports to the screen that is buying (PayActivity, PayDialog).
 */
public interface BillingCallback
{
    /**
     * The product details found for a queryProductDetails call.
     */
    void onPurchasesUpdated(List<ProductDetails> productDetailsList);

    /**
     * A one-time product was bought and consumed.
     */
    void onPaymentSuccess(String purchaseToken);

    /**
     * A subscription was bought and acknowledged.
     */
    void onPurchaseComplete(String purchaseToken);

    void onPurchaseCancelled();

    void onPurchaseError(int errorCode, String errorMessage);

    /**
     * Consuming or acknowledging the purchase failed.
     */
    void onPaymentFailed(int errorCode, String errorMessage);

    /**
     * The connection to the store could not be set up.
     */
    void onBillingUnavailable(int errorCode, String errorMessage);
}
