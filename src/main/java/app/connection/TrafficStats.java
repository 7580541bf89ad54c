package app.connection;

/**
 * The traffic report type of ServiceConnection.Callback.onStatsUpdate; the proxy services here
 * report states only.
 */
public final class TrafficStats {
}
