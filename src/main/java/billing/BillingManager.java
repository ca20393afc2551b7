/*
 * Wraps the Google Play BillingClient in one lazily created shared manager that connects, looks up
 * products, starts purchases and settles them. startConnection must run first: it builds the
 * client together with the purchase-update listener that receives every purchase outcome.
 * queryProductDetails hands its results to ActionDispatcher, and launchBillingFlow opens the
 * purchase screen. The listener then consumes or acknowledges the first purchase and reports to
 * the BillingCallback in listener. The productType field is shared state: both request methods
 * overwrite it, and the listener reads it later to choose between consuming and acknowledging.
 */
package billing;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;

import listener.ActionDispatcher;

import java.util.ArrayList;
import java.util.List;

public class BillingManager
{

    /**
     * Holds the manager created by getInstance; queryProductDetails checks readiness through this
     * shared object rather than through the receiver.
     */
    public static BillingManager instance;

    public BillingClient billingClient;
    /**
     * May be null; a successful purchase is then neither consumed nor acknowledged, because the
     * purchase listener does nothing without it.
     */
    public BillingCallback listener;
    /**
     * Starts as "inapp" and is overwritten by launchBillingFlow and queryProductDetails, so
     * whichever of them ran last decides how the next purchase result is settled.
     */
    public String productType = "inapp";

    public static BillingManager getInstance()
    {
        // double-checked locking
        if (instance == null)
        {
            synchronized (BillingManager.class)
            {
                // Checked again under the lock so that two threads that both saw null still create
                // only one manager.
                if (instance == null)
                {
                    instance = new BillingManager();
                }
            }
        }

        return instance;
    }

    /**
     * Start a connection for Google Play Store Billing
     *
     * @param context can be the Application context or the Activity context.
     */
    public void startConnection(final Context context)
    {

        if (context == null)
        {
            return;
        }

        // The client is built on the application context, so passing an Activity does not bind the
        // client to that Activity.
        Context _context = context.getApplicationContext();

        // LISTENER FOR PURCHASES
        PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener()
        {
            @Override
            public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchaseList)
            {

                int response = billingResult.getResponseCode();

                // if the purchase was successful, consume or acknowledge it
                if (response == BillingClient.BillingResponseCode.OK && purchaseList != null && !purchaseList.isEmpty())
                {
                    if (BillingManager.this.listener != null)
                    {
                        // An "inapp" purchase is consumed so it can be bought again; any other
                        // type, such as "subs", is acknowledged instead.
                        if ("inapp".equals(productType))
                        {
                            Purchase purchase = purchaseList.get(0);
                            // If the client is not ready, the purchase is left unsettled and no
                            // callback fires.
                            if (BillingManager.this.isReady())
                            {
                                ConsumeParams consumeParams = ConsumeParams.newBuilder()
                                        .setPurchaseToken(purchase.getPurchaseToken())
                                        .build();
                                ConsumeResponseListener listener = new ConsumeResponseListener()
                                {
                                    @Override
                                    public void onConsumeResponse(@NonNull BillingResult result, @NonNull String purchaseToken)
                                    {
                                        if (BillingManager.this.listener == null)
                                        {
                                            return;
                                        }
                                        // Success is reported only after consumption returns OK,
                                        // and it passes the token that was consumed.
                                        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK)
                                        {
                                            BillingManager.this.listener.onPaymentSuccess(purchaseToken);
                                        }
                                        else
                                        {
                                            BillingManager.this.listener.onPaymentFailed(result.getResponseCode(), result.getDebugMessage());
                                        }
                                    }
                                };
                                BillingManager.this.billingClient.consumeAsync(consumeParams, listener);
                            }
                        }
                        else
                        {
                            Purchase purchase = purchaseList.get(0);

                            if (BillingManager.this.isReady())
                            {
                                // A pending purchase is skipped.
                                if (purchase != null && purchase.getPurchaseState() != Purchase.PurchaseState.PENDING)
                                {

                                    if (!purchase.isAcknowledged())
                                    { // if purchase not acknowledge
                                        AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                                                .setPurchaseToken(purchase.getPurchaseToken())
                                                .build();
                                        AcknowledgeListener acknowledgePurchaseResponseListener = new AcknowledgeListener(BillingManager.this, purchase);
                                        BillingManager.this.billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgePurchaseResponseListener);
                                    }
                                }
                            }
                        }
                    }
                }
                else
                {
                    // Handle any other error codes.
                    switch (response)
                    {
                        // A cancel gets its own callback. An OK response with a null or empty list
                        // also falls to default, so onPurchaseError receives the OK code.
                        case BillingClient.BillingResponseCode.USER_CANCELED:
                            if (BillingManager.this.listener != null)
                            {
                                BillingManager.this.listener.onPurchaseCancelled();
                            }
                            break;
                        default:
                            if (BillingManager.this.listener != null)
                            {
                                BillingManager.this.listener.onPurchaseError(response, billingResult.getDebugMessage());
                            }
                            break;
                    }
                }
            }
        };

        // Each call builds a new client and replaces the field, and endConnection acts only on the
        // one currently stored.
        billingClient = BillingClient.newBuilder(_context)
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .build();

        // StartupListener receives the outcome of the connection attempt.
        if (!isReady())
        {
            // START THE CONNECTION
            billingClient.startConnection(new StartupListener(this));
        }
    }

    /**
     * Close the Google billing service connection
     */
    public void endConnection()
    {
        // A local copy makes the null check and the call use the same client, even if the field
        // changes in between.
        BillingClient client = billingClient;
        if (client != null)
        {
            client.endConnection();
        }
    }

    /**
     * Get if the Google Play Billing Service is ready
     *
     * @return boolean
     */
    public boolean isReady()
    {
        BillingClient client = this.billingClient;
        return client != null && client.isReady();
    }

    /**
     * Start purchase flow
     *
     * @param activity    the activity that launches the purchase screen
     * @param productType the type of the product ("inapp" or "subs")
     * @param details     the details of the product to buy
     * @param accountName the account id passed with the purchase
     */
    public void launchBillingFlow(Activity activity, String productType, ProductDetails details, String accountName)
    {
        if (details == null)
        {
            return;
        }
        // Stored so that the purchase listener settles the coming result by this type.
        this.productType = productType;

        ProductDetails productDetails = details;

        ArrayList<BillingFlowParams.ProductDetailsParams> paramsList = new ArrayList<>();

        // Only the exact string "subs" takes the offer-token path, using the first offer. Every
        // other value is built as a one-time product without a token.
        if ("subs".equals(productType))
        {
            // On subscriptions there is an offer token
            String token = productDetails.getSubscriptionOfferDetails().get(0).getOfferToken();
            paramsList.add(BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .setOfferToken(token)
                    .build());
        }
        else
        {
            paramsList.add(BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .build());
        }

        // accountName travels with the purchase as its account identifier.
        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(paramsList)
                .setObfuscatedAccountId(accountName)
                .build();

        // The purchase outcome comes back through purchasesUpdatedListener.
        billingClient.launchBillingFlow(activity, flowParams);
    }

    /**
     * Query for the products available on the Google Play Store
     *
     * @param productType The product type
     * @param productIds  The product string identification (id)
     */
    public void queryProductDetails(String productType, String... productIds)
    {

        // With no ids or no ready connection, the method returns without contacting
        // ActionDispatcher, so the caller gets no result at all.
        if (productIds.length == 0 || !BillingManager.getInstance().isReady())
        {
            return;
        }

        // Set even though nothing is bought here, so a query also changes how the next purchase
        // result is settled.
        this.productType = productType;

        ArrayList<QueryProductDetailsParams.Product> products = new ArrayList<>();

        for (String id : productIds)
        {
            // Every id is queried with the same product type; for example, ("subs", "a", "b")
            // builds two subscription entries.
            products.add(QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(id)
                    .setProductType(productType)
                    .build());
        }

        QueryProductDetailsParams queryRequest = QueryProductDetailsParams.newBuilder()
                .setProductList(products)
                .build();
        // Results go to ActionDispatcher.
        final ActionDispatcher listener = new ActionDispatcher(this);

        // Asynchronous; the product details or the error arrive at the ActionDispatcher built just
        // above.
        billingClient.queryProductDetailsAsync(queryRequest, listener);

    }
}
