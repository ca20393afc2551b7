/*
 * Reads the advertising id by binding to the Play services identifier service and doing one raw
 * Binder transaction. getInfo blocks its caller for up to ten seconds waiting for
 * onServiceConnected; since that callback arrives on the main thread, calling getInfo there would
 * block the very callback it waits for and time out.
 */
package app.storage;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Reads the advertising id straight from Google Play services' identifier service, without the
 * client library. Throws when the service is absent or does not answer.
 */
public final class AdIdFallbackProvider {
    public static final class Info {
        public final String id;

        public Info(String id) {
            this.id = id;
        }
    }

    public Info getInfo(Context context) throws Exception {
        Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
        intent.setPackage("com.google.android.gms");
        if (context.getPackageManager().queryIntentServices(intent, 0).isEmpty()) {
            throw new IllegalStateException("advertising id service not found");
        }
        // Capacity one: offer drops any binder from a later reconnection rather than blocking the
        // main thread.
        final LinkedBlockingQueue<IBinder> binders = new LinkedBlockingQueue<>(1);
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                binders.offer(service);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            throw new IllegalStateException("advertising id service not bound");
        }
        try {
            // A null after ten seconds throws; the outer finally still unbinds.
            IBinder binder = binders.poll(10, TimeUnit.SECONDS);
            if (binder == null) throw new IllegalStateException("advertising id service timed out");
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                binder.transact(1, data, reply, 0);
                // readException rethrows any exception the remote side wrote into the reply before
                // the id string is read.
                reply.readException();
                return new Info(reply.readString());
            } finally {
                data.recycle();
                reply.recycle();
            }
        } finally {
            // Runs on every path after a successful bind, including timeouts and failed
            // transactions, so the connection is released.
            context.unbindService(connection);
        }
    }
}
