/*
 * Client side of a Binder interface. Each call puts an interface token and its arguments into a
 * pooled Parcel, sends it through remote.transact with a fixed code, rethrows any remote
 * exception, and reads an int reply as a boolean. remote must be set before any call is made.
 */
package app.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import remote.RemoteServiceImpl;

// Клиентский прокси: отправляет транзакции через удалённый IBinder.
public final class RemoteServiceProxy implements RemoteServiceProxyInterface {
    /**
     * Target binder. Every transaction goes through it, and asBinder returns it.
     */
    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    public final boolean registerCallback(RemoteServiceImpl callback) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(RemoteServiceProxyInterface.DESCRIPTOR);
            _data.writeStrongInterface(callback);
            // Code 3 with flags 0 is a blocking two-way call, so _reply is filled before transact
            // returns.
            remote.transact(3, _data, _reply, 0);
            _reply.readException();
            // Any nonzero int counts as true; only 0 gives false.
            return _reply.readInt() != 0;
        } finally {
            // Both parcels go back to the pool even when transact or readException throws.
            _reply.recycle();
            _data.recycle();
        }
    }

    public final boolean isConnected() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(RemoteServiceProxyInterface.DESCRIPTOR);
            // A long zero is the only payload after the token, and the call goes out as code 2.
            _data.writeLong(0L);
            remote.transact(2, _data, _reply, 0);
            _reply.readException();
            return _reply.readInt() != 0;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}
