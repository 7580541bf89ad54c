// Stand-in for the bound service of the OpenVPN client app (not served by any registry; a tunnel is
// a device and is not rebuilt). It reads the inline config it is given: a config naming a remote
// host and port reports CONNECTED, one without reports EXITING; disconnect reports NOPROCESS. Each
// status goes to every registered callback, and a newly registered callback first gets the current
// one.
package de.blinkt.openvpn.api;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;

public class ExternalOpenVPNService extends Service {

    private final List<IOpenVPNStatusCallback> callbacks = new ArrayList<>();
    private String state = "NOPROCESS";
    private String remote = "";

    private final IOpenVPNAPIService.Stub binder = new IOpenVPNAPIService.Stub() {
        @Override
        public void registerStatusCallback(IOpenVPNStatusCallback callback) {
            callbacks.add(callback);
            callback.newStatus(remote, state, "", null);
        }

        @Override
        public void unregisterStatusCallback(IOpenVPNStatusCallback callback) {
            callbacks.remove(callback);
        }

        // Reports CONNECTED at once from the config text alone, with no tunnel built, unlike the
        // OpenVPN client app, which passes through states such as CONNECTING first.
        @Override
        public void startVPN(String inlineConfig) {
            String found = findRemote(inlineConfig);
            if (found == null) {
                report("EXITING", "", "config names no remote host and port");
            } else {
                report("CONNECTED", found, "connected to " + found);
            }
        }

        @Override
        public void disconnect() {
            report("NOPROCESS", remote, "disconnected");
        }
    };

    /** Returns "host:port" of the first usable remote line, or null. */
    static String findRemote(String config) {
        for (String line : config.split("\n")) {
            String[] words = line.trim().split("\\s+");
            if (words.length >= 3 && words[0].equals("remote")) {
                try {
                    int port = Integer.parseInt(words[2]);
                    if (port > 0 && port < 65536) {
                        return words[1] + ":" + port;
                    }
                } catch (NumberFormatException ignored) {
                }
            }
        }
        return null;
    }

    private void report(String newState, String newRemote, String message) {
        state = newState;
        remote = newRemote;
        for (IOpenVPNStatusCallback callback : new ArrayList<>(callbacks)) {
            // The "host:port" string fills the uuid slot, where the OpenVPN client app passes the
            // profile's UUID.
            callback.newStatus(remote, state, message, null);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
