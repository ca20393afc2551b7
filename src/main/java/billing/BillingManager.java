package billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.common.q1_2;

import app.cast.a3_2;
import app.cast.t3_2;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.a0_2;
import com.android.billingclient.api.b0_2;
import com.android.billingclient.api.c0_2;
import com.android.billingclient.api.d0_2;
import com.android.billingclient.api.e_2;
import com.android.billingclient.api.f_2;
import com.android.billingclient.api.h_2;
import com.android.billingclient.api.i_2;
import com.android.billingclient.api.j;
import com.android.billingclient.api.k_2;
import com.android.billingclient.api.l_2;
import com.android.billingclient.api.m_2;
import com.android.billingclient.api.q_2;
import com.android.billingclient.api.r_2;
import com.android.billingclient.api.s_2;
import com.android.billingclient.api.v_2;
import com.android.billingclient.api.w_2;
import com.android.billingclient.api.x_2;
import com.android.billingclient.api.y_2;
import com.android.billingclient.api.z_2;

import g7.h4_2;
import g7.j4_2;
import g7.u_2;

import listener.ActionDispatcher;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Holds one billing client for the whole process. productType is the type of the last query or
 * purchase launch. When a purchase arrives, it decides between consuming ("inapp") and
 * acknowledging (any other value).
 */
public class BillingManager
{

    public static BillingManager instance;

    public e_2 billingClient;
    public BillingCallback listener;
    /**
     * Both launchBillingFlow and queryProductDetails overwrite this. A purchase update is routed
     * by the last type set, not by the purchase itself.
     */
    public String productType = "inapp";

    /**
     * Builds the instance on first call; later calls return that same object.
     */
    public static BillingManager getInstance()
    {
        // double-checked locking
        if (instance == null)
        {
            synchronized (BillingManager.class)
            {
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

        // Only the application context goes to the client, so an Activity passed in is not kept by
        // it.
        Context _context = context.getApplicationContext();
        a3_2 billingConnectionFactory = new a3_2();

        // LISTENER FOR PURCHASES
        l_2 purchasesUpdatedListener = new l_2()
        {
            // On code 0 with a non-empty list, only the first purchase is handled and the rest are
            // ignored. Every other case goes to the switch below, including code 0 with a null or
            // empty list.
            public void a(@NonNull i_2 billingResult, @Nullable List<Purchase> purchaseList)
            {

                int response = billingResult.a;

                // if the purchase was successful, consume or acknowledge it
                if (billingResult.a == 0 && purchaseList != null && !purchaseList.isEmpty())
                {
                    // With no listener set, a successful purchase is neither consumed nor
                    // acknowledged.
                    if (BillingManager.this.listener != null)
                    {
                        if ("inapp".equals(productType))
                        {
                            Purchase purchase = purchaseList.get(0);
                            // If the client is no longer ready here, the purchase is dropped and
                            // no callback fires.
                            if (BillingManager.this.isReady())
                            {
                                String token = purchase.a();
                                if (token == null) {
                                    throw new IllegalArgumentException("Purchase token must be set");
                                }
                                j build = new j();
                                build.a = token;
                                j consumeParams = build;
                                q1_2 listener = new q1_2(BillingManager.this);
                                f_2 clientImpl = (f_2) BillingManager.this.billingClient;
                                // When not connected, the consume listener gets r_2.i at once with
                                // the token, and nothing is queued.
                                if (!clientImpl.a()) {
                                    s_2 logger = clientImpl.f;
                                    i_2 result = r_2.i;
                                    logger.c(t3_2.g(2, 4, result));
                                    listener.d(result, consumeParams.a);
                                } else if (clientImpl.f(new y_2(clientImpl, consumeParams, listener), 30000, new z_2(clientImpl, listener, consumeParams), clientImpl.b()) == null) {
                                    i_2 result = clientImpl.d();
                                    clientImpl.f.c(t3_2.g(25, 4, result));
                                    listener.d(result, consumeParams.a);
                                }

                            }
                        }
                        else
                        {
                            Purchase purchase = purchaseList.get(0);

                            if (BillingManager.this.isReady())
                            {
                                // A purchaseState of 4 is skipped. A missing field reads as 1, so
                                // such a purchase goes on.
                                if (purchase != null && (purchase.c.optInt("purchaseState", 1) != 4))
                                {

                                    // A missing "acknowledged" field reads as true, so such a
                                    // purchase is treated as already acknowledged and is not sent.
                                    if (!purchase.c.optBoolean("acknowledged", true))
                                    { // if purchase not acknowledge
                                        String token = purchase.a();
                                        if (token == null) {
                                            throw new IllegalArgumentException("Purchase token must be set");
                                        }
                                        com.android.billingclient.api.a_2 build = new com.android.billingclient.api.a_2();
                                        build.a = token;
                                        com.android.billingclient.api.a_2 acknowledgePurchaseParams = build;
                                        AcknowledgeListener acknowledgePurchaseResponseListener = new AcknowledgeListener(BillingManager.this, purchase);
                                        f_2 clientImpl = (f_2) BillingManager.this.billingClient;
                                        if (!clientImpl.a()) {
                                            s_2 logger = clientImpl.f;
                                            i_2 result = r_2.i;
                                            logger.c(t3_2.g(2, 3, result));
                                            acknowledgePurchaseResponseListener.a(result);
                                        } else if (TextUtils.isEmpty(acknowledgePurchaseParams.a)) {
                                            int ignored = u_2.a;
                                            Log.isLoggable("BillingClient", 5);
                                            i_2 result = r_2.f;
                                            clientImpl.f.c(t3_2.g(26, 3, result));
                                            acknowledgePurchaseResponseListener.a(result);
                                        } else if (!clientImpl.l) {
                                            i_2 result = r_2.b;
                                            clientImpl.f.c(t3_2.g(27, 3, result));
                                            acknowledgePurchaseResponseListener.a(result);
                                        } else if (clientImpl.f(new a0_2(clientImpl, acknowledgePurchaseParams, acknowledgePurchaseResponseListener), 30000, new b0_2(clientImpl, acknowledgePurchaseResponseListener), clientImpl.b()) == null) {
                                            i_2 result = clientImpl.d();
                                            clientImpl.f.c(t3_2.g(25, 3, result));
                                            acknowledgePurchaseResponseListener.a(result);
                                        }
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
                        case 1: // USER CANCELLED
                            if (BillingManager.this.listener != null)
                            {
                                BillingManager.this.listener.onPurchaseCancelled();
                            }
                            break;
                        // This also catches code 0 with a null or empty list, which arrives as
                        // onPurchaseError(0, ...).
                        default:
                            if (BillingManager.this.listener != null)
                            {
                                BillingManager.this.listener.onPurchaseError(response, billingResult.b);
                            }
                            break;
                    }
                }
            }
        };

        // A null context returned silently above. A context whose application context is null
        // throws here instead.
        if (_context == null)
        {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        // Each call builds a new client. Any previous client is replaced without being ended, so
        // call endConnection first to release it.
        billingClient = new f_2(billingConnectionFactory, _context, purchasesUpdatedListener, null);

        // This checks the client just built, not an earlier one.
        if (!isReady())
        {
            // START THE CONNECTION
            e_2 billingClient = this.billingClient;
            StartupListener startupListener = new StartupListener(this);
            f_2 clientImpl = (f_2) billingClient;
            // Already connected: nothing is bound and StartupListener is not called.
            if (clientImpl.a()) {
                u_2.d("BillingClient", "Service connection is valid. No need to re-initialize.");
                clientImpl.f.d(t3_2.i(6));
                i_2 result = r_2.h;
            } else if (clientImpl.a == 1) {
                int ignored = u_2.a;
                Log.isLoggable("BillingClient", 5);
                clientImpl.f.c(t3_2.g(37, 6, r_2.d));
            } else if (clientImpl.a == 3) {
                int ignored = u_2.a;
                Log.isLoggable("BillingClient", 5);
                clientImpl.f.c(t3_2.g(38, 6, r_2.i));
            } else {
                // The state is marked before registering and binding, so a nested start falls into
                // the branch above.
                clientImpl.a = 1;
                v_2 broadcastManager = clientImpl.d;
                Objects.requireNonNull(broadcastManager);
                IntentFilter intentFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                intentFilter.addAction("com.android.vending.billing.ALTERNATIVE_BILLING");
                com.android.billingclient.api.u_2 receiver = broadcastManager.b;
                Context receiverContext = broadcastManager.a;
                // The receiver is registered at most once; the d flag records that it already is.
                if (!receiver.d) {
                    // On API 33 and up, a receiver for non-system broadcasts must state whether it
                    // is exported; 2 is Context.RECEIVER_EXPORTED.
                    if (Build.VERSION.SDK_INT >= 33) {
                        receiverContext.registerReceiver(receiver.e.b, intentFilter, 2);
                    } else {
                        receiverContext.registerReceiver(receiver.e.b, intentFilter);
                    }
                    receiver.d = true;
                }
                // This stays 1 when the resolved entry has no serviceInfo. 39 means bindService
                // failed, 40 means the wrong package or no service name, and 41 means nothing
                // resolved.
                int errorCode = 1;
                u_2.d("BillingClient", "Starting in-app billing setup.");
                clientImpl.h = new q_2(clientImpl, startupListener);
                Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                // The intent is limited to the Play Store package. The resolved package is checked
                // again below, so no other app handling this action is bound.
                intent.setPackage("com.android.vending");
                List<ResolveInfo> queryIntentServices = clientImpl.e.getPackageManager().queryIntentServices(intent, 0);
                if (queryIntentServices != null && !queryIntentServices.isEmpty()) {
                    ServiceInfo serviceInfo = queryIntentServices.get(0).serviceInfo;
                    if (serviceInfo != null) {
                        String packageName = serviceInfo.packageName;
                        String serviceName = serviceInfo.name;
                        if ("com.android.vending".equals(packageName) && serviceName != null) {
                            ComponentName componentName = new ComponentName(packageName, serviceName);
                            Intent intent2 = new Intent(intent);
                            intent2.setComponent(componentName);
                            intent2.putExtra("playBillingLibraryVersion", clientImpl.b);
                            // Flag 1 is Context.BIND_AUTO_CREATE. On success the outcome arrives
                            // later through the connection object set above.
                            if (clientImpl.e.bindService(intent2, clientImpl.h, 1)) {
                                u_2.d("BillingClient", "Service was bonded successfully.");
                                return;
                            }
                            Log.isLoggable("BillingClient", 5);
                            errorCode = 39;
                        } else {
                            Log.isLoggable("BillingClient", 5);
                            errorCode = 40;
                        }
                    }
                } else {
                    errorCode = 41;
                }
                // Every failure path resets the state to 0 so a later start can try again.
                // StartupListener is not called here.
                clientImpl.a = 0;
                u_2.d("BillingClient", "Billing service unavailable on device.");
                clientImpl.f.c(t3_2.g(errorCode, 6, r_2.c));
            }
        }
    }

    /**
     * Close the Google billing service connection
     */
    public void endConnection()
    {
        // Does nothing if startConnection never built a client.
        e_2 client = billingClient;
        if (client != null)
        {

            f_2 clientImpl = (f_2) client;
            clientImpl.f.d(t3_2.i(12));
            try
            {
                clientImpl.d.a();
                if (clientImpl.h != null) {
                    q_2 connection = clientImpl.h;
                    // The callback is cleared and the flag set under the connection's own lock, so
                    // both change together.
                    synchronized (connection.a) {
                        connection.c = null;
                        connection.b = true;
                    }
                }
                // Unbinding needs both the connection and g set. Otherwise h keeps its value.
                if (clientImpl.h != null && clientImpl.g != null) {
                    u_2.d("BillingClient", "Unbinding from service.");
                    clientImpl.e.unbindService(clientImpl.h);
                    clientImpl.h = null;
                }
                clientImpl.g = null;
                if (clientImpl.s != null) {
                    clientImpl.s.shutdownNow();
                    clientImpl.s = null;
                }
            } catch (Exception e) {
                int ignored = u_2.a;
                Log.isLoggable("BillingClient", 5);
            } finally {
                clientImpl.a = 3;
            }
        }
    }

    /**
     * Get if the Google Play Billing Service is ready
     *
     * @return boolean
     */
    public boolean isReady()
    {
        e_2 client = this.billingClient;
        return client != null && client.a();
    }

    /**
     * Start purchase flow
     *
     * @param activity    the activity that launches the purchase screen
     * @param productType the type of the product ("inapp" or "subs")
     * @param details     the details of the product to buy
     * @param accountName the account id passed with the purchase
     */
    public void launchBillingFlow(Activity activity, String productType, k_2 details, String accountName)
    {
        // Null details return silently, and no listener is called.
        if (details == null)
        {
            return;
        }
        // Stored before the flow starts, so the resulting purchase is consumed or acknowledged by
        // this type.
        this.productType = productType;

        k_2 productDetails = details;

        ArrayList<h_2.a_2> paramsList = new ArrayList<>();

        if ("subs".equals(productType))
        {
            // On subscriptions there is an offer token
            String token = ((k_2.c_2) productDetails.h.get(0)).a;
            h_2.a_2.a_3 builder = new h_2.a_2.a_3();
            builder.a(productDetails);
            builder.b = token;
            Objects.requireNonNull(builder.a, "ProductDetails is required for constructing ProductDetailsParams.");
            Objects.requireNonNull(builder.b, "offerToken is required for constructing ProductDetailsParams.");
            paramsList.add(new h_2.a_2(builder));
        }
        else
        {
            // No offer token is set for other types. builder.b keeps whatever builder.a leaves,
            // and if that is null the check below throws.
            h_2.a_2.a_3 builder = new h_2.a_2.a_3();
            builder.a(productDetails);
            Objects.requireNonNull(builder.a, "ProductDetails is required for constructing ProductDetailsParams.");
            Objects.requireNonNull(builder.b, "offerToken is required for constructing ProductDetailsParams.");
            paramsList.add(new h_2.a_2(builder));
        }

        ArrayList<h_2.a_2> productDetailsParamsList = new ArrayList<>(paramsList);
        boolean hasProducts = !productDetailsParamsList.isEmpty();
        if (!hasProducts) {
            throw new IllegalArgumentException("Details of the products must be provided.");
        }
        h_2.a_2 firstParams = productDetailsParamsList.get(0);
        for (int i = 0; i < productDetailsParamsList.size(); i++) {
            h_2.a_2 params = productDetailsParamsList.get(i);
            if (params == null) {
                throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
            }
            // All products must share one type, except "play_pass_subs", which may mix with any.
            if (i != 0 && !params.a.d.equals(firstParams.a.d) && !params.a.d.equals("play_pass_subs")) {
                throw new IllegalArgumentException("All products should have same ProductType.");
            }
        }
        String firstPackageName = firstParams.a.b();
        for (h_2.a_2 params : productDetailsParamsList) {
            // Package names must match unless either side is "play_pass_subs".
            if (!firstParams.a.d.equals("play_pass_subs") && !params.a.d.equals("play_pass_subs") && !firstPackageName.equals(params.a.b())) {
                throw new IllegalArgumentException("All products must have the same package name.");
            }
        }

        final h_2 flowParams = new h_2();
        // Set whenever the first product has a non-empty package name. That alone makes
        // hasExtraParams true below.
        flowParams.a = hasProducts && !productDetailsParamsList.get(0).a.b().isEmpty();
        flowParams.b = accountName;
        flowParams.c = null;
        boolean hasOldPurchase = !(TextUtils.isEmpty(null) && TextUtils.isEmpty(null));
        boolean hasExternalTransactionId = !TextUtils.isEmpty(null);
        if (hasOldPurchase && hasExternalTransactionId) {
            throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
        }
        // No purchase is being replaced, so every update field is null or 0.
        h_2.b_2 updateParams = new h_2.b_2();
        updateParams.a = null;
        updateParams.c = 0;
        updateParams.d = 0;
        updateParams.b = null;
        flowParams.d = updateParams;
        flowParams.f = new ArrayList<>();
        flowParams.g = false;
        flowParams.e = j4_2.q(productDetailsParamsList);

        f_2 clientImpl = (f_2) this.billingClient;
        // When not connected, the result goes to clientImpl.c and no flow starts.
        if (!clientImpl.a()) {
            s_2 logger = clientImpl.f;
            i_2 result = r_2.i;
            logger.c(t3_2.g(2, 2, result));
            clientImpl.c(result);
            return;
        }
        final ArrayList<SkuDetails> skuDetailsList = new ArrayList<>();
        skuDetailsList.addAll(flowParams.f);
        final j4_2 immutableList = flowParams.e;
        Iterator<SkuDetails> it = skuDetailsList.iterator();
        // flowParams.f was just set to an empty list. So skuDetailsList is empty, skuDetails is
        // null, and the bundle is always built from product details (the else at 548).
        final SkuDetails skuDetails = it.hasNext() ? it.next() : null;
        h4_2 productIterator = (h4_2) immutableList.iterator();
        // Never null here, because the list was checked non-empty above.
        h_2.a_2 firstProduct = (h_2.a_2) (productIterator.hasNext() ? productIterator.next() : null);
        if (skuDetails != null) {
            throw null;
        }
        k_2 firstDetails = firstProduct.a;
        String productId = firstDetails.c;
        String firstProductType = firstDetails.d;
        // Subscriptions are refused with r_2.k when clientImpl.i is false.
        if (firstProductType.equals("subs") && !clientImpl.i) {
            int ignored = u_2.a;
            Log.isLoggable("BillingClient", 5);
            s_2 logger = clientImpl.f;
            i_2 result = r_2.k;
            logger.c(t3_2.g(9, 2, result));
            clientImpl.c(result);
            return;
        }

        h_2.b_2 subscriptionUpdate = flowParams.d;
        // A non-null accountName alone makes this true, which then requires clientImpl.k.
        boolean hasExtraParams = flowParams.b != null || flowParams.c != null || subscriptionUpdate.b != null
                || subscriptionUpdate.c != 0 || subscriptionUpdate.d != 0 || flowParams.a || flowParams.g;
        if (hasExtraParams && !clientImpl.k) {
            int ignored = u_2.a;
            Log.isLoggable("BillingClient", 5);
            s_2 logger = clientImpl.f;
            i_2 result = r_2.e;
            logger.c(t3_2.g(18, 2, result));
            clientImpl.c(result);
        } else if (skuDetailsList.size() > 1 && !clientImpl.o) {
            int ignored = u_2.a;
            Log.isLoggable("BillingClient", 5);
            s_2 logger = clientImpl.f;
            i_2 result = r_2.l;
            logger.c(t3_2.g(19, 2, result));
            clientImpl.c(result);
        } else if (!immutableList.isEmpty() && !clientImpl.p) {
            int ignored = u_2.a;
            Log.isLoggable("BillingClient", 5);
            s_2 logger = clientImpl.f;
            i_2 result = r_2.n;
            logger.c(t3_2.g(20, 2, result));
            clientImpl.c(result);
        } else {
            Future future;
            if (clientImpl.k) {
                boolean enablePendingPurchases = clientImpl.l;
                boolean enableAlternativeBilling = clientImpl.r;
                String libraryVersion = clientImpl.b;
                Bundle bundle = new Bundle();
                bundle.putString("playBillingLibraryVersion", libraryVersion);
                if (flowParams.d.d != 0) {
                    bundle.putInt("prorationMode", flowParams.d.d);
                } else if (flowParams.d.c != 0) {
                    bundle.putInt("prorationMode", flowParams.d.c);
                }
                if (!TextUtils.isEmpty(flowParams.b)) {
                    bundle.putString("accountId", flowParams.b);
                }
                if (!TextUtils.isEmpty(flowParams.c)) {
                    bundle.putString("obfuscatedProfileId", flowParams.c);
                }
                if (flowParams.g) {
                    bundle.putBoolean("isOfferPersonalizedByDeveloper", true);
                }
                if (!TextUtils.isEmpty(null)) {
                    ArrayList<String> skusToReplace = new ArrayList<>();
                    skusToReplace.add(null);
                    bundle.putStringArrayList("skusToReplace", skusToReplace);
                }
                if (!TextUtils.isEmpty(flowParams.d.a)) {
                    bundle.putString("oldSkuPurchaseToken", flowParams.d.a);
                }
                if (!TextUtils.isEmpty(null)) {
                    bundle.putString("oldSkuPurchaseId", null);
                }
                if (!TextUtils.isEmpty(flowParams.d.b)) {
                    bundle.putString("originalExternalTransactionId", flowParams.d.b);
                }
                if (!TextUtils.isEmpty(null)) {
                    bundle.putString("paymentsPurchaseParams", null);
                }
                if (enablePendingPurchases) {
                    bundle.putBoolean("enablePendingPurchases", true);
                }
                if (enableAlternativeBilling) {
                    bundle.putBoolean("enableAlternativeBilling", true);
                }
                if (!skuDetailsList.isEmpty()) {
                    ArrayList<String> skuDetailsTokens = new ArrayList<>();
                    new ArrayList<>();
                    new ArrayList<>();
                    new ArrayList<>();
                    new ArrayList<>();
                    Iterator<SkuDetails> skuIterator = skuDetailsList.iterator();
                    if (skuIterator.hasNext()) {
                        Objects.requireNonNull(skuIterator.next());
                        throw null;
                    }
                    if (!skuDetailsTokens.isEmpty()) {
                        bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                    }
                    if (skuDetailsList.size() > 1) {
                        ArrayList<String> additionalSkus = new ArrayList<>(skuDetailsList.size() - 1);
                        ArrayList<String> additionalSkuTypes = new ArrayList<>(skuDetailsList.size() - 1);
                        if (1 < skuDetailsList.size()) {
                            Objects.requireNonNull(skuDetailsList.get(1));
                            throw null;
                        }
                        bundle.putStringArrayList("additionalSkus", additionalSkus);
                        bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                    }
                } else {
                    ArrayList<String> additionalSkus = new ArrayList<>(immutableList.size() - 1);
                    ArrayList<String> additionalSkuTypes = new ArrayList<>(immutableList.size() - 1);
                    ArrayList<String> skuDetailsTokens = new ArrayList<>();
                    ArrayList<String> offerIdTokens = new ArrayList<>();
                    ArrayList<String> serializedDocIds = new ArrayList<>();
                    int i = 0;
                    while (i < immutableList.size()) {
                        h_2.a_2 params = (h_2.a_2) immutableList.get(i);
                        k_2 paramsDetails = params.a;
                        if (!paramsDetails.f.isEmpty()) {
                            skuDetailsTokens.add(paramsDetails.f);
                        }
                        // An offer token is added for every product, null included, so the list
                        // lines up with the product order.
                        offerIdTokens.add(params.b);
                        if (!TextUtils.isEmpty(paramsDetails.g)) {
                            serializedDocIds.add(paramsDetails.g);
                        }
                        // The first product is the main request. Products 2..n go in
                        // additionalSkus with their types at the same index.
                        if (i > 0) {
                            additionalSkus.add(((h_2.a_2) immutableList.get(i)).a.c);
                            additionalSkuTypes.add(((h_2.a_2) immutableList.get(i)).a.d);
                        }
                        i++;
                    }
                    bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                    if (!skuDetailsTokens.isEmpty()) {
                        bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                    }
                    if (!serializedDocIds.isEmpty()) {
                        bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                    }
                    if (!additionalSkus.isEmpty()) {
                        bundle.putStringArrayList("additionalSkus", additionalSkus);
                        bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                    }
                }
                // The offer-token list is always present in the product-details branch. So this
                // rejects with r_2.m whenever clientImpl.m is false.
                if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !clientImpl.m) {
                    s_2 logger = clientImpl.f;
                    i_2 result = r_2.m;
                    logger.c(t3_2.g(21, 2, result));
                    clientImpl.c(result);
                    return;
                }
                if (skuDetails != null) {
                    throw null;
                }
                boolean hasPackageName = false;
                if (!TextUtils.isEmpty(firstProduct.a.b())) {
                    bundle.putString("skuPackageName", firstProduct.a.b());
                    hasPackageName = true;
                }
                if (!TextUtils.isEmpty(null)) {
                    bundle.putString("accountName", null);
                }
                // A PROXY_PACKAGE extra on the launching activity's intent is passed along with
                // its version name, or "package not found" if it is not installed.
                Intent intent = activity.getIntent();
                if (intent == null) {
                    int ignored = u_2.a;
                    Log.isLoggable("BillingClient", 5);
                } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                    String stringExtra = intent.getStringExtra("PROXY_PACKAGE");
                    bundle.putString("proxyPackage", stringExtra);
                    try {
                        bundle.putString("proxyPackageVersion", clientImpl.e.getPackageManager().getPackageInfo(stringExtra, 0).versionName);
                    } catch (PackageManager.NameNotFoundException unused) {
                        bundle.putString("proxyPackageVersion", "package not found");
                    }
                }
                // Because clientImpl.p is true and the list is non-empty whenever this line runs,
                // the value is 17 here. 15, 9 and 6 apply only when p is false.
                int requestVersion = clientImpl.p && !immutableList.isEmpty() ? 17 : clientImpl.n && hasPackageName ? 15 : clientImpl.l ? 9 : 6;
                future = clientImpl.f(new c0_2(clientImpl, requestVersion, productId, firstProductType, flowParams, bundle), 5000, null, clientImpl.c);

            } else {
                future = clientImpl.f(new d0_2(clientImpl, productId, firstProductType), 5000, null, clientImpl.c);
            }
            try {
                // This blocks the calling thread for up to 5000 ms. A timeout or cancellation
                // reports r_2.j; any other exception, interruption included, reports r_2.i.
                Bundle responseBundle = (Bundle) future.get(5000, TimeUnit.MILLISECONDS);
                int responseCode = u_2.a(responseBundle, "BillingClient");
                String debugMessage = u_2.c(responseBundle, "BillingClient");
                // A non-zero code from the response bundle goes to clientImpl.c with its debug
                // message, and no screen opens.
                if (responseCode != 0) {
                    Log.isLoggable("BillingClient", 5);
                    i_2 result = new i_2();
                    result.a = responseCode;
                    result.b = debugMessage;
                    clientImpl.f.c(t3_2.g(3, 2, result));
                    clientImpl.c(result);
                    return;
                }
                // ProxyBillingActivity receives the buy intent. The purchase outcome comes back
                // through purchasesUpdatedListener.
                Intent intent2 = new Intent(activity, ProxyBillingActivity.class);
                intent2.putExtra("BUY_INTENT", (PendingIntent) responseBundle.getParcelable("BUY_INTENT"));
                activity.startActivity(intent2);
            } catch (TimeoutException | CancellationException unused2) {
                int ignored = u_2.a;
                Log.isLoggable("BillingClient", 5);
                s_2 logger = clientImpl.f;
                i_2 result = r_2.j;
                logger.c(t3_2.g(4, 2, result));
                clientImpl.c(result);
                return;
            } catch (Exception unused3) {
                int ignored = u_2.a;
                Log.isLoggable("BillingClient", 5);
                s_2 logger = clientImpl.f;
                i_2 result = r_2.i;
                logger.c(t3_2.g(5, 2, result));
                clientImpl.c(result);
                return;
            }
            i_2 result = r_2.h;
        }
    }

    /**
     * Query for the products available on the Google Play Store
     *
     * @param productType The product type
     * @param productIds  The product string identification (id)
     */
    public void queryProductDetails(String productType, String... productIds)
    {

        // No ids, or a client that is not ready, returns silently without calling the listener.
        // The check uses the shared instance, which is this object when reached through
        // getInstance.
        if (productIds.length == 0 || !BillingManager.getInstance().isReady())
        {
            return;
        }

        // This changes how later purchase updates are routed between consume and acknowledge.
        this.productType = productType;

        ArrayList<m_2.b_2> products = new ArrayList<>();

        for (String id : productIds)
        {
            m_2.b_2.a_2 productBuilder = new m_2.b_2.a_2();
            productBuilder.a = id;
            productBuilder.b = productType;
            // "first_party" always throws, since no serialized doc id can be given through this
            // method.
            if ("first_party".equals(productType)) {
                throw new IllegalArgumentException("Serialized doc id must be provided for first party products.");
            }
            if (productBuilder.a == null) {
                throw new IllegalArgumentException("Product id must be provided.");
            }
            if (productBuilder.b == null) {
                throw new IllegalArgumentException("Product type must be provided.");
            }
            products.add(new m_2.b_2(productBuilder));
        }

        m_2.a_2 params = new m_2.a_2();

        if (products.isEmpty()) {
            throw new IllegalArgumentException("Product list cannot be empty.");
        }
        // "play_pass_subs" is left out of the single-type rule. With one productType for all ids,
        // the set never holds more than one entry.
        HashSet hashSet = new HashSet();
        for (m_2.b_2 product : products) {
            if (!"play_pass_subs".equals(product.b)) {
                hashSet.add(product.b);
            }
        }
        if (hashSet.size() > 1) {
            throw new IllegalArgumentException("All products should be of the same product type.");
        }
        params.a = j4_2.q(products);

        m_2 queryRequest = new m_2(params);
        e_2 client = billingClient;
        // Results go to ActionDispatcher. Every failure path below hands it an empty list.
        final ActionDispatcher listener = new ActionDispatcher(this);

        f_2 clientImpl = (f_2) client;
        if (!clientImpl.a()) {
            s_2 logger = clientImpl.f;
            i_2 result = r_2.i;
            logger.c(t3_2.g(2, 7, result));
            listener.a(result, new ArrayList<>());
        } else if (!clientImpl.p) {
            int ignored = u_2.a;
            Log.isLoggable("BillingClient", 5);
            s_2 logger = clientImpl.f;
            i_2 result = r_2.n;
            logger.c(t3_2.g(20, 7, result));
            listener.a(result, new ArrayList<>());
        } else if (clientImpl.f(new w_2(clientImpl, queryRequest, listener), 30000, new x_2(clientImpl, listener, 0), clientImpl.b()) == null) {
            i_2 result = clientImpl.d();
            clientImpl.f.c(t3_2.g(25, 7, result));
            listener.a(result, new ArrayList<>());
        }

    }
}
