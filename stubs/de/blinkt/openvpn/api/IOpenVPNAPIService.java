// Stand-in for the remote control API of the OpenVPN client app (de.blinkt.openvpn.api), which no
// registry serves. Only the members the app calls: registerStatusCallback and
// unregisterStatusCallback add and remove a status callback, startVPN starts a tunnel from an
// inline config, disconnect ends it. Served in-process by ExternalOpenVPNService.
package de.blinkt.openvpn.api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IOpenVPNAPIService extends IInterface {

    void registerStatusCallback(IOpenVPNStatusCallback callback);

    void unregisterStatusCallback(IOpenVPNStatusCallback callback);

    void startVPN(String inlineConfig);

    void disconnect();

    abstract class Stub extends Binder implements IOpenVPNAPIService {
        static final String DESCRIPTOR = "de.blinkt.openvpn.api.IOpenVPNAPIService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The service runs in the app's process, so only its local binder is understood. */
        public static IOpenVPNAPIService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IOpenVPNAPIService ? (IOpenVPNAPIService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
