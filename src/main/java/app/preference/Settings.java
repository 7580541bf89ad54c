/*
 * Reads and writes the private preferences file named settings. Each call fetches the file again
 * through App.getInstance(), so the application instance must exist first. store exposes string
 * reads, and the profile id has its own getter and setter.
 */
package app.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.taldera.secure.applock.unlimited.App;

/**
 * The proxy settings: the service mode read from store, and the id of the profile that the next
 * service start runs.
 */
public final class Settings {
    public static final Store store = new Store();

    public static final class Store {
        /** Returns null for a key that was never stored. */
        public String getString(String key) {
            return prefs().getString(key, null);
        }
    }

    private static SharedPreferences prefs() {
        return App.getInstance().getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public static void setProfileId(long id) {
        // apply writes to disk in the background but updates the in-memory value at once, so a
        // getProfileId right after it returns the new id.
        prefs().edit().putLong("profileId", id).apply();
    }

    public static long getProfileId() {
        // Returns 0 when no id has been stored.
        return prefs().getLong("profileId", 0L);
    }
}
