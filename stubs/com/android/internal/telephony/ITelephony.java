// Stand-in for the hidden com.android.internal.telephony.ITelephony binder interface: the system telephony service is not reachable here, so endCall reports that no call was ended.
package com.android.internal.telephony;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ITelephony extends IInterface {
    boolean endCall() throws RemoteException;

    abstract class Stub extends Binder implements ITelephony {
        public static ITelephony asInterface(final IBinder binder) {
            if (binder == null) return null;
            return new ITelephony() {
                @Override
                public boolean endCall() {
                    // Always false with no binder call, unlike the real proxy, which forwards
                    // endCall to the telephony service.
                    return false;
                }

                @Override
                public IBinder asBinder() {
                    return binder;
                }
            };
        }
    }
}
