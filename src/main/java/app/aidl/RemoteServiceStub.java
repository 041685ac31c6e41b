/*
 * Server side of a Binder interface. onTransact checks the interface token, reads each code's
 * arguments in the order the sender wrote them, and posts a task with those values to the handler
 * of the RemoteServiceImpl this stub must be. The work then runs on the handler's thread rather
 * than the binder thread. A task is posted only while callback is non-null; otherwise the
 * arguments are read and dropped. Codes 4, 5 and 7 write a reply, and the other handled codes
 * return with an empty reply.
 */
package app.aidl;

import app.ui.ChannelUiHelpers;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import remote.RemoteServiceImpl;
import remote.BundleTask;
import remote.NameBundleTask;
import remote.IdUriTask;
import remote.IdPairBundleTask;
import remote.IntsBundleTask;
import tasks.IdBundleTask;

// Binder-заглушка: разбирает входящие транзакции и передаёт их в RemoteServiceImpl через handler.
public abstract class RemoteServiceStub extends Binder implements RemoteService {
    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        String descriptor = RemoteService.DESCRIPTOR;
        // Codes 1 to 0xffffff are the user range. For these the caller's token must equal
        // DESCRIPTOR, or enforceInterface throws before any argument is read.
        if (code >= 1 && code <= 0xffffff) {
            data.enforceInterface(descriptor);
        }
        // This is the value of IBinder.INTERFACE_TRANSACTION. It lies outside the user range, so
        // it is answered without a token check by writing the descriptor.
        if (code == 0x5f4e5446) {
            reply.writeString(descriptor);
            return true;
        }
        switch (code) {
            case 2: {
                // Parcel reads are positional: an int, then a typed Bundle, exactly as the sender
                // wrote them.
                int readInt = data.readInt();
                Bundle b = (Bundle) ChannelUiHelpers.readTypedObject(data, Bundle.CREATOR);
                // The cast ties this stub to RemoteServiceImpl; any other subclass fails here with
                // ClassCastException.
                RemoteServiceImpl impl = (RemoteServiceImpl) this;
                // With no callback the transaction still returns true, but nothing is posted.
                if (impl.callback != null) {
                    // The trailing 3 is passed through to IdBundleTask. Posting lets onTransact
                    // return without waiting for the task to run.
                    impl.handler.post(new IdBundleTask(impl, readInt, b, 3));
                    return true;
                }
                return true;
            }
            case 3: {
                String readString = data.readString();
                Bundle b = (Bundle) ChannelUiHelpers.readTypedObject(data, Bundle.CREATOR);
                RemoteServiceImpl impl = (RemoteServiceImpl) this;
                if (impl.callback != null) {
                    // NameBundleTask is shared with code 5; here its last argument is 0.
                    impl.handler.post(new NameBundleTask(impl, readString, b, 0));
                    return true;
                }
                return true;
            }
            case 4: {
                Bundle b = (Bundle) ChannelUiHelpers.readTypedObject(data, Bundle.CREATOR);
                RemoteServiceImpl impl = (RemoteServiceImpl) this;
                if (impl.callback != null) {
                    // BundleTask serves codes 4, 9, 11 and 12, which differ only in the last int:
                    // 1, 2, 3 and 0.
                    impl.handler.post(new BundleTask(impl, b, 1));
                    // An empty exception header lets a two-way caller's readException succeed. It
                    // is written whether or not a task was posted.
                    reply.writeNoException();
                    return true;
                }
                reply.writeNoException();
                return true;
            }
            case 5: {
                String readString = data.readString();
                Bundle b = (Bundle) ChannelUiHelpers.readTypedObject(data, Bundle.CREATOR);
                RemoteServiceImpl impl = (RemoteServiceImpl) this;
                if (impl.callback != null) {
                    // Same task type as code 3 but with 1 as the last argument. Unlike code 3,
                    // this code also writes a reply header.
                    impl.handler.post(new NameBundleTask(impl, readString, b, 1));
                    reply.writeNoException();
                    return true;
                }
                reply.writeNoException();
                return true;
            }
            case 6: {
                int readInt = data.readInt();
                Uri uri = (Uri) ChannelUiHelpers.readTypedObject(data, Uri.CREATOR);
                // The boolean travels as an int; any nonzero value is true.
                boolean z = data.readInt() != 0;
                Bundle b = (Bundle) ChannelUiHelpers.readTypedObject(data, Bundle.CREATOR);
                RemoteServiceImpl impl = (RemoteServiceImpl) this;
                if (impl.callback != null) {
                    impl.handler.post(new IdUriTask(impl, readInt, uri, z, b));
                    return true;
                }
                return true;
            }
            case 7: {
                String readString = data.readString();
                Bundle b = (Bundle) ChannelUiHelpers.readTypedObject(data, Bundle.CREATOR);
                // Code 7 reads its arguments without using them and replies with success followed
                // by int 0.
                reply.writeNoException();
                reply.writeInt(0);
                return true;
            }
            case 8: {
                int readInt = data.readInt();
                // Two ints and then a Bundle, forwarded to IdPairBundleTask in that order.
                int readInt2 = data.readInt();
                Bundle b = (Bundle) ChannelUiHelpers.readTypedObject(data, Bundle.CREATOR);
                RemoteServiceImpl impl = (RemoteServiceImpl) this;
                if (impl.callback != null) {
                    impl.handler.post(new IdPairBundleTask(impl, readInt, readInt2, b));
                    return true;
                }
                return true;
            }
            case 9: {
                Bundle b = (Bundle) ChannelUiHelpers.readTypedObject(data, Bundle.CREATOR);
                RemoteServiceImpl impl = (RemoteServiceImpl) this;
                if (impl.callback != null) {
                    impl.handler.post(new BundleTask(impl, b, 2));
                    return true;
                }
                return true;
            }
            case 10: {
                int readInt = data.readInt();
                int readInt2 = data.readInt();
                int readInt3 = data.readInt();
                int readInt4 = data.readInt();
                // Five ints in sequence, then a Bundle, all handed to IntsBundleTask in the same
                // order.
                int readInt5 = data.readInt();
                Bundle b = (Bundle) ChannelUiHelpers.readTypedObject(data, Bundle.CREATOR);
                RemoteServiceImpl impl = (RemoteServiceImpl) this;
                if (impl.callback != null) {
                    impl.handler.post(new IntsBundleTask(impl, readInt, readInt2, readInt3, readInt4, readInt5, b));
                    return true;
                }
                return true;
            }
            case 11: {
                Bundle b = (Bundle) ChannelUiHelpers.readTypedObject(data, Bundle.CREATOR);
                RemoteServiceImpl impl = (RemoteServiceImpl) this;
                if (impl.callback != null) {
                    impl.handler.post(new BundleTask(impl, b, 3));
                    return true;
                }
                return true;
            }
            case 12: {
                Bundle b = (Bundle) ChannelUiHelpers.readTypedObject(data, Bundle.CREATOR);
                RemoteServiceImpl impl = (RemoteServiceImpl) this;
                if (impl.callback != null) {
                    impl.handler.post(new BundleTask(impl, b, 0));
                    return true;
                }
                return true;
            }
            default:
                // Codes outside this switch go to Binder's default handling, which covers the
                // framework's built-in transactions and returns false for the rest.
                return super.onTransact(code, data, reply, flags);
        }
    }

    @Override
    public final IBinder asBinder() {
        // The stub is its own binder, so in-process callers get this object directly.
        return this;
    }
}
