/*
 * Defines a one-method Binder interface and the code that carries calls to it. Stub is the
 * receiving side: it unpacks incoming transactions and calls jobSign. Proxy is the calling side:
 * it packs a jobSign call into a Parcel and sends it. asInterface either hands back the local Stub
 * or wraps a remote IBinder in a Proxy. Both sides must agree on DESCRIPTOR and the transaction
 * code.
 */
package com.example.pusecurityup.service.jobService;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface GuardServiceAidl extends IInterface {

   void jobSign(String name) throws RemoteException;

    abstract class Stub extends Binder implements GuardServiceAidl {
        /**
         * Written first into every call parcel and checked when the parcel arrives; changing it on
         * one side only makes every call fail the interface check.
         */
        private static final String DESCRIPTOR = "com.example.pusecurityup.service.jobService.GuardServiceAidl";
        static final int TRANSACTION_jobSign = (IBinder.FIRST_CALL_TRANSACTION + 0);


        /** Construct the stub at attach it to the interface. */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into a GuardServiceAidl interface,
         * generating a proxy if needed.
         */
        public static GuardServiceAidl asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // Within the same process, attachInterface made the stub answer this query, so calls
            // go straight to it with no parceling.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof GuardServiceAidl))) {
                return ((GuardServiceAidl) iin);
            }
            return new GuardServiceAidl.Stub.Proxy(obj);
        }


        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_jobSign: {
                    // Throws if the parcel's interface token differs from DESCRIPTOR; after that,
                    // the string is read in the same order the proxy wrote it.
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0;
                    _arg0 = data.readString();
                    this.jobSign(_arg0);
                    reply.writeNoException();
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }


        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements GuardServiceAidl {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void jobSign(String name) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(name);
                    // Flags 0 makes a two-way call that blocks until onTransact replies;
                    // readException then rethrows any exception the stub wrote into the reply.
                    mRemote.transact(TRANSACTION_jobSign, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }


            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }
        }
    }
}
