/*
 * Defines a Binder interface with a single call that passes a Bundle to a service and gets an int
 * back. Stub.asInterface turns an IBinder into a ReceiverService, and for a binder in another
 * process the Proxy writes the interface descriptor and the bundle into a Parcel and sends it as
 * the first transaction code. The caller must pass a non-null bundle, since it is written without
 * a null check.
 */
package app.ipc;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ReceiverService extends IInterface {


    abstract class Stub extends Binder implements ReceiverService {
        private static final String DESCRIPTOR = "com.facebook.ppml.receiver.IReceiverService";
        public static final int code = 0;

        public static ReceiverService asInterface(IBinder binder) {
            IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
            // queryLocalInterface returns an object only when the binder lives in this process
            // under the same descriptor, so a local caller gets the implementation directly and
            // any other binder is wrapped in a Proxy.
            return (iInterface == null || !(iInterface instanceof ReceiverService)) ? new Proxy(binder) : (ReceiverService) iInterface;
        }

        public static class Proxy implements ReceiverService {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public int deliverBundle(Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The 1 marks that a non-null parcelable follows, which the receiving side
                    // reads before unparceling the bundle.
                    data.writeInt(1);
                    bundle.writeToParcel(data, 0);
                    this.remote.transact(Binder.FIRST_CALL_TRANSACTION, data, reply, 0);
                    // This rethrows any exception the remote side wrote before the int result is
                    // read.
                    reply.readException();
                    return reply.readInt();
                } finally {
                    // Recycling in finally returns both parcels to the pool even when transact or
                    // readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    public int deliverBundle(Bundle bundle) throws RemoteException;
}
