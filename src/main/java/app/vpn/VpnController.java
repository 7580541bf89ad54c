/*
 * Reads ServerManager's mode to pick the disconnect path. A mode other than 1 or 2 does nothing.
 * In mode 1, nothing happens unless MainActivity currently exposes an OpenVPN API service.
 */
package app.vpn;

import com.taldera.secure.applock.unlimited.ui.MainActivity;

import app.adloader.ServerManager;
import app.service.ServiceController;
import de.blinkt.openvpn.api.IOpenVPNAPIService;

/**
 * Drops the connection of the current mode: the OpenVPN tunnel in mode 1, the proxy service in
 * mode 2.
 */
public final class VpnController {
    public static final VpnController instance = new VpnController();

    public void disconnect() {
        if (ServerManager.resolveMode() == 1) {
            IOpenVPNAPIService service = MainActivity.Companion.getVpnService();
            if (service != null) {
                service.disconnect();
            }
        } else if (ServerManager.resolveMode() == 2) {
            ServiceController.stop();
        }
    }
}
