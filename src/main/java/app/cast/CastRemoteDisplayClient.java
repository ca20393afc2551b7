/*
 * Describes the remote display service to the ServiceClient base class. It passes a fixed id and
 * the caller's callbacks to the super constructor, supplies the start action, the interface
 * descriptor and a minimum version number, and turns a binder into a RemoteDisplayServiceProxy.
 */
package app.cast;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class CastRemoteDisplayClient extends app.client.ServiceClient {
    public CastRemoteDisplayClient(Context context, Looper looper, app.client.ClientSettings baseConnectedCallback, app.api.ApiClient.ConnectionCallbacks connectionCallbacks, app.api.ApiClient.ConnectionFailedListener connectionFailedCallbacks) {
        super(context, looper, 83, baseConnectedCallback, connectionCallbacks, connectionFailedCallbacks);
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.cast.remote_display.service.START";
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.cast.remote_display.ICastRemoteDisplayService";
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        RemoteDisplayServiceProxy cast;

        // A null binder yields null rather than a proxy.
        if (iBinder == null) {
            cast = null;
        } else {
            // queryLocalInterface returns an object only when the binder lives in this process
            // under this exact descriptor, which must match getServiceDescriptor. A matching local
            // proxy is reused; in every other case a new RemoteDisplayServiceProxy wraps the
            // binder.
            IInterface iInterface = iBinder.queryLocalInterface("com.google.android.gms.cast.remote_display.ICastRemoteDisplayService");
            if (iInterface instanceof RemoteDisplayServiceProxy) {
                cast = (RemoteDisplayServiceProxy)iInterface;
            } else {
                cast = new RemoteDisplayServiceProxy(iBinder);
            }
        }

        return cast;
    }

    @Override
    public final int getMinApkVersion() {
        return 12451000;
    }
}
