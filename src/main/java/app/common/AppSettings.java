/*
 * In-memory store of per-app settings, keyed by app id and shared across threads through a
 * ConcurrentHashMap.
 */
package app.common;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Settings fetched for an app id, kept in memory by id. There is no settings server here, so
 * whoever fetches them hands them in through save; query returns what was saved, or null.
 */
public final class AppSettings {
    /**
     * ConcurrentHashMap takes no null keys or values, so save with a null id or null settings
     * throws NullPointerException; saving an id again replaces its settings.
     */
    private static final Map<String, AppSettings> saved = new ConcurrentHashMap<>();

    /** JSON object mapping event names to their deprecation rules, or null. */
    public final String eventDeprecationJson;

    public AppSettings(String eventDeprecationJson) {
        this.eventDeprecationJson = eventDeprecationJson;
    }

    public static void save(String appId, AppSettings settings) {
        saved.put(appId, settings);
    }

    /**
     * forceRequery cannot fetch anything new without a server, so both forms read the saved
     * settings.
     */
    public static AppSettings query(String appId, boolean forceRequery) {
        // A null id returns null before it reaches the map, where get(null) would throw.
        return appId == null ? null : saved.get(appId);
    }
}
