/*
 * Keeps the "_network_type" preset property current from ConnectivityManager callbacks. A lost
 * network sets it to 0, a Wi-Fi transport sets it to 9, and a cellular transport sets a code
 * derived from TelephonyManager's network type. Capability changes are handled on one shared
 * single-thread executor, so updates run in arrival order off the callback thread. Only the
 * cellular path also stores its value in networkType.
 */
package app.attribution;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import util.DatabaseUtils;
import app.measurement.DebugLogger;
import common.SdkUtils;

/**
 * 网络状态回调，网络变化时更新 _network_type 属性
 */
public class NetworkStateCallback extends ConnectivityManager.NetworkCallback {
    /**
     * Static and private, so every instance queues its updates onto the same single worker thread.
     */
    private static final ExecutorService NETWORK_EXECUTOR = Executors.newSingleThreadExecutor();
    /**
     * Stays -1 until a cellular update is seen. The switch also uses -1 for any raw type it does
     * not list.
     */
    public int networkType = -1;
    @Override
    public void onAvailable(Network network) {
    }

    @Override
    public void onLost(Network network) {
        // Sets the property directly on the callback thread and leaves networkType unchanged.
        SdkUtils.putPresetProperty("_network_type",0);
    }

    @Override
    public void onCapabilitiesChanged(final Network network, final NetworkCapabilities networkCapabilities) {
        // Null capabilities are ignored, and nothing is queued.
        if (DatabaseUtils.isNotNull(networkCapabilities)) {
            final ExecutorService DCM = NETWORK_EXECUTOR;
            DCM.submit(new Runnable() {
                @Override
                public void run() {
                    final int networkType = NetworkStateCallback.this.networkType;
                    try {
                        NetworkCapabilities capabilities = networkCapabilities;
                        // Wi-Fi is checked first, so a network that reports both transports counts
                        // as Wi-Fi (9).
                        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                            SdkUtils.putPresetProperty("_network_type",9);
                        }
                        else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))
                        {   TelephonyManager manager = (TelephonyManager) SdkCore.SEHolder.SE.context.getSystemService(Context.TELEPHONY_SERVICE);
                            // Any exception on this path, such as a null manager, is caught below
                            // and leaves the property at its previous value.
                            int networkType1 = manager.getNetworkType();
                            final int newNetworkType;
                            // Folds raw codes into the property's coarser scale. Three single
                            // codes give 5, 4 and 6; ten codes give 3; six give 2; 0 gives 1; any
                            // other code gives -1. Example: raw 13 stores 4 in both the property
                            // and networkType.
                            switch (networkType1) {
                                case 20:
                                    newNetworkType = 5;
                                    break;
                                case 13:
                                    newNetworkType = 4;
                                    break;
                                case 18:
                                    newNetworkType = 6;
                                    break;
                                case 3:
                                case 5:
                                case 6:
                                case 8:
                                case 9:
                                case 10:
                                case 12:
                                case 14:
                                case 15:
                                case 17:
                                    newNetworkType = 3;
                                    break;
                                case 1:
                                case 2:
                                case 4:
                                case 7:
                                case 11:
                                case 16:
                                    newNetworkType = 2;
                                    break;
                                case 0:
                                    newNetworkType = 1;
                                    break;
                                default:
                                    newNetworkType = -1;
                                    break;
                            }
                            SdkUtils.putPresetProperty("_network_type",newNetworkType);
                            NetworkStateCallback.this.networkType = newNetworkType;
                        }



                    } catch (Exception e) {
                        final DebugLogger debugLogger = SdkCore.SEHolder.SE.logger;
                        // The failure is logged as a warning and then swallowed, so the task ends
                        // without changing the property.
                        Log.w("NetworkStateCallback", "Failed to update network type", e);
                        e.toString();
                        Objects.requireNonNull(debugLogger);
                    }
                }
            });
        }
    }
}
