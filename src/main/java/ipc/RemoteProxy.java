/*
 * Client side of a binder interface: newRequestParcel starts a request stamped with the interface
 * descriptor, the caller writes its arguments, and transact sends it and returns the reply.
 * transact always recycles the request parcel, and the caller owns any returned reply.
 */
package ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteProxy implements IInterface {
    public final IBinder binder;
    public final String descriptor;

    public final Parcel transact(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            binder.transact(code, data, reply, 0);
            // readException rethrows an exception written by the remote side, so a failed call
            // returns no reply.
            reply.readException();
        } catch (RuntimeException | RemoteException exception) {
            // On failure the reply is recycled here, because the caller never receives it.
            reply.recycle();
            throw exception;
        } finally {
            data.recycle();
        }
        return reply;
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }

    public final Parcel newRequestParcel() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    public RemoteProxy(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }
}
