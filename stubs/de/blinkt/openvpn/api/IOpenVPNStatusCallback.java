// Stand-in for the status callback of the OpenVPN client app's remote API (not served by any
// registry): newStatus(uuid, state, message, level), state being e.g. CONNECTED, EXITING, NOPROCESS.
package de.blinkt.openvpn.api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IOpenVPNStatusCallback extends IInterface {

    void newStatus(String uuid, String state, String message, String level);

    /**
     * This Stub attaches no descriptor and has no asInterface, unlike an AIDL-generated stub.
     */
    abstract class Stub extends Binder implements IOpenVPNStatusCallback {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
