/*
 * Server side of a binder interface: it registers itself under the descriptor and routes incoming
 * transactions to handleTransaction, which subclasses override and which returns false by default.
 */
package ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteStub extends Binder implements IInterface {

    public boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return false;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above 0xFFFFFF, IBinder.LAST_CALL_TRANSACTION, go first to Binder's built-in
        // handling. User codes must carry the matching interface token, or enforceInterface
        // throws.
        if (code > 0xFFFFFF) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            } else {
                return handleTransaction(code, data, reply, flags);
            }
        } else {
            data.enforceInterface(getInterfaceDescriptor());
            return handleTransaction(code, data, reply, flags);
        }
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    public RemoteStub(String descriptor) {
        this.attachInterface(this, descriptor);
    }
}
