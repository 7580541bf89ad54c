// Stand-in for the service side of the Shadowsocks proxy library (com.github.shadowsocks), which no
// registry serves; a tunnel is a device and is not rebuilt. State holds the service states. Impl is
// the body of VpnService, ProxyService and TransproxyService: a start runs the profile that
// Settings names (Connecting, then Connected when it has a host and a port, else Stopped), the
// ACTION_CLOSE start stops it (Stopping, then Stopped). Each state change goes to the listeners
// registered through the binder handed out for ACTION_SERVICE.
package com.github.shadowsocks.bg;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.github.shadowsocks.database.PrivateDatabase;
import com.github.shadowsocks.database.Profile;

import java.util.ArrayList;
import java.util.List;

import app.connection.ServiceBinder;
import app.preference.Settings;

public final class BaseService {
    public static final String ACTION_SERVICE = "com.github.shadowsocks.SERVICE";
    public static final String ACTION_CLOSE = "com.github.shadowsocks.CLOSE";

    private BaseService() {
    }

    public enum State { Idle, Connecting, Connected, Stopping, Stopped }

    public abstract static class Impl extends Service {
        private final List<ServiceBinder.Listener> listeners = new ArrayList<>();
        private State state = State.Idle;
        private String profileName;

        private final class LocalBinder extends Binder implements ServiceBinder {
            @Override
            public int getState() {
                return state.ordinal();
            }

            @Override
            public void registerCallback(ServiceBinder.Listener listener) {
                listeners.add(listener);
            }

            @Override
            public void unregisterCallback(ServiceBinder.Listener listener) {
                listeners.remove(listener);
            }
        }

        private final LocalBinder binder = new LocalBinder();

        @Override
        public IBinder onBind(Intent intent) {
            return ACTION_SERVICE.equals(intent.getAction()) ? binder : null;
        }

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            if (intent != null && ACTION_CLOSE.equals(intent.getAction())) {
                changeState(State.Stopping, null);
                changeState(State.Stopped, null);
                stopSelf();
                return START_NOT_STICKY;
            }
            changeState(State.Connecting, null);
            Profile profile = PrivateDatabase.getProfileDao().get(Settings.getProfileId());
            if (profile == null || profile.host.isEmpty() || profile.remotePort <= 0 || profile.remotePort > 65535) {
                changeState(State.Stopped, "no profile with a host and a port");
                stopSelf();
            } else {
                profileName = profile.name;
                // Nothing is started and the state goes straight to Connected, unlike the
                // Shadowsocks library, which starts its proxy processes before it reports
                // Connected.
                changeState(State.Connected, null);
            }
            return START_NOT_STICKY;
        }

        private void changeState(State newState, String msg) {
            state = newState;
            for (ServiceBinder.Listener listener : new ArrayList<>(listeners)) {
                listener.stateChanged(newState.ordinal(), profileName, msg);
            }
        }
    }
}
