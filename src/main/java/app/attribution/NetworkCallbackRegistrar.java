/*
 * Registers a NetworkStateCallback for networks matching a default NetworkRequest, using the
 * application context held by SdkCore.
 */
package app.attribution;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;

import util.DatabaseUtils;

/**
 * NetworkCallbackRegistrar —— 注册网络状态变化回调。
 * <p>
 * 通过 {@link ConnectivityManager} 注册 {@link NetworkStateCallback}。
 */
public class NetworkCallbackRegistrar implements Runnable {

    public NetworkCallbackRegistrar(DataCollationManager manager) { }

    @Override
    public void run() {
        // Any Exception, including a SecurityException when the app lacks network-state
        // permission, is swallowed and the callback stays unregistered.
        try {
            Context ctx = SdkCore.SEHolder.SE.context;
            if (!DatabaseUtils.isNotNull(ctx)) return;

            // "connectivity" is the value of Context.CONNECTIVITY_SERVICE.
            ConnectivityManager cm = (ConnectivityManager)
                    ctx.getSystemService("connectivity");

            NetworkRequest req = new NetworkRequest.Builder().build();
            ConnectivityManager.NetworkCallback cb = new NetworkStateCallback();

            if (DatabaseUtils.isNotNull(cm) && DatabaseUtils.isNotNull(req)) {
                cm.registerNetworkCallback(req, cb);
            }
        } catch (Exception ignored) { }
    }
}
