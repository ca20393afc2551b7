/*
 * Connection-state callback for BillingManager's client: a failed setup is reported to the
 * manager's listener, while a successful one and a disconnection produce no callback.
 */
package billing;

import android.util.Log;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

/**
 * Tells the manager's listener when the store connection cannot be set up.
 */
public class StartupListener implements BillingClientStateListener
{
    private final BillingManager manager;

    public StartupListener(BillingManager manager)
    {
        this.manager = manager;
    }

    @Override
    public void onBillingSetupFinished(@NonNull BillingResult billingResult)
    {
        // An OK result, or a missing listener, leads to no call at all.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK && manager.listener != null)
        {
            manager.listener.onBillingUnavailable(billingResult.getResponseCode(), billingResult.getDebugMessage());
        }
    }

    @Override
    public void onBillingServiceDisconnected()
    {
        // Only logs; no reconnection is started here.
        Log.d("BillingManager", "Billing service disconnected");
    }
}
