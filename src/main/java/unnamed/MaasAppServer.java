/*
 * Defines the two-call binder protocol for reaching the MaaS app's SDK service: a Stub that the
 * service side extends, and a Proxy that marshals each call for the client. Every call writes the
 * interface token and then its arguments in the order the stub reads them. The stub answers with
 * writeNoException followed by the result. asInterface returns the direct object for a caller in
 * the same process, and otherwise wraps the binder in a Proxy.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The binder interface of the MaaS app's SDK service.
 */
public interface MaasAppServer extends IInterface {
    /**
     * Checks the encrypted client id and key; the reply holds the encrypted status ordinal, error
     * text and, optionally, JSON with IPC_LIB_VERSION.
     */
    String[] matchKeys(String clientId, String clientKey, int sdkVersion) throws RemoteException;

    /**
     * Takes the client's challenge and answers the server's, both in Base64.
     */
    byte[] exchangeKey(byte[] clientChallenge) throws RemoteException;

    abstract class Stub extends Binder implements MaasAppServer {
        public static final String DESCRIPTOR = "com.zalrenex.maas360.ipc.MaasAppServer";
        /**
         * The codes are positional, so proxy and stub must agree; reordering or inserting a call
         * changes what each code means across processes.
         */
        static final int TRANSACTION_matchKeys = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_exchangeKey = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            // Registering under DESCRIPTOR is what lets queryLocalInterface in asInterface hand
            // back this object to same-process callers.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * The local object in the same process, else a proxy that makes binder calls.
         */
        public static MaasAppServer asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof MaasAppServer ? (MaasAppServer) local : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_matchKeys) {
                // Throws SecurityException when the parcel's interface token is not DESCRIPTOR.
                data.enforceInterface(DESCRIPTOR);
                // Reads must follow the proxy's write order: id, key, then version.
                String[] result = matchKeys(data.readString(), data.readString(), data.readInt());
                // The no-exception marker must precede the result, because the proxy's
                // readException consumes it first.
                reply.writeNoException();
                reply.writeStringArray(result);
                return true;
            } else if (code == TRANSACTION_exchangeKey) {
                data.enforceInterface(DESCRIPTOR);
                byte[] result = exchangeKey(data.createByteArray());
                reply.writeNoException();
                reply.writeByteArray(result);
                return true;
            }
            // Other codes, such as the interface-descriptor query, fall back to Binder's default
            // handling.
            return super.onTransact(code, data, reply, flags);
        }

        public static class Proxy implements MaasAppServer {
            public final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public String[] matchKeys(String clientId, String clientKey, int sdkVersion) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(clientId);
                    data.writeString(clientKey);
                    data.writeInt(sdkVersion);
                    // Flags of 0 make the call synchronous, so transact blocks until the service
                    // has filled reply.
                    remote.transact(TRANSACTION_matchKeys, data, reply, 0);
                    // Rethrows any exception the service side wrote in place of a result.
                    reply.readException();
                    return reply.createStringArray();
                } finally {
                    // Parcels come from a pool, so they are recycled in finally even when transact
                    // throws.
                    data.recycle();
                    reply.recycle();
                }
            }

            @Override
            public byte[] exchangeKey(byte[] clientChallenge) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeByteArray(clientChallenge);
                    remote.transact(TRANSACTION_exchangeKey, data, reply, 0);
                    reply.readException();
                    return reply.createByteArray();
                } finally {
                    data.recycle();
                    reply.recycle();
                }
            }
        }
    }
}
