/*
 * The service-side contract that ServiceConnection casts a bound binder to.
 */
package app.connection;

/**
 * What a bound proxy service hands to ServiceConnection: its current state as an ordinal of
 * BaseService.State, and registration of the listener that receives each state change.
 */
public interface ServiceBinder {

    int getState();

    void registerCallback(Listener listener);

    void unregisterCallback(Listener listener);

    interface Listener {
        /**
         * ServiceConnection turns state into BaseService.State by index, so it must lie within the
         * enum's range.
         */
        void stateChanged(int state, String profileName, String msg);
    }
}
