/*
 * Adapts Android's binding callbacks to Callback: a binder implementing ServiceBinder is stored,
 * registered with as a listener and announced. Disconnection, or death when listenForDeath is set,
 * unregisters it and clears it.
 */
package app.connection;

import android.content.ComponentName;
import android.os.IBinder;
import android.os.RemoteException;

import com.github.shadowsocks.bg.BaseService;

/**
 * Binds a proxy service and relays what it reports to the callback: the binder once connected,
 * every state change, and the loss of the service.
 */
public class ServiceConnection implements android.content.ServiceConnection, ServiceBinder.Listener,
        IBinder.DeathRecipient {

    public interface Callback {
        void onStatsUpdate(long rate, TrafficStats stats);

        void onServiceBound();

        void onBandwidthUpdate(long rate);

        void onBinderState(ServiceBinder binder);

        void onServiceUnbound();

        void onStateChanged(BaseService.State state, String msg, String extra);
    }

    public final boolean listenForDeath;
    public boolean connectionActive;
    public Callback callback;
    public ServiceBinder binder;

    public ServiceConnection(boolean listenForDeath) {
        this.listenForDeath = listenForDeath;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // A binder of any other type is ignored: nothing is stored and no callback runs.
        if (!(service instanceof ServiceBinder)) {
            return;
        }
        if (listenForDeath) {
            try {
                service.linkToDeath(this, 0);
            } catch (RemoteException e) {
                // A failed link means the service is already gone, so it goes through the
                // disconnect path; a binder from an earlier connection is unregistered and
                // cleared.
                binderDied();
                return;
            }
        }
        // Stored and registered before the callback hears of it, so onBinderState can already use
        // binder.
        binder = (ServiceBinder) service;
        binder.registerCallback(this);
        if (callback != null) {
            callback.onServiceBound();
            callback.onBinderState(binder);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        if (binder != null) {
            binder.unregisterCallback(this);
        }
        binder = null;
        if (callback != null) {
            // Reported even when no binder was stored, e.g. after a failed link on the first
            // connection.
            callback.onServiceUnbound();
        }
    }

    @Override
    public void binderDied() {
        onServiceDisconnected(null);
    }

    @Override
    public void stateChanged(int state, String profileName, String msg) {
        if (callback != null) {
            // state indexes the enum's constants, so 0 is the first state; a value outside their
            // range throws ArrayIndexOutOfBoundsException.
            callback.onStateChanged(BaseService.State.values()[state], profileName, msg);
        }
    }
}
