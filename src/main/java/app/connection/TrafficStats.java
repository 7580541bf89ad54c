package app.connection;

/**
 * Traffic counters of a running proxy service, as handed to ServiceConnection.Callback.
 */
public final class TrafficStats {
}
