/*
 * Writes a handled throwable to the Android log as a warning tagged ErrorLog.
 */
package app.log;

import android.util.Log;

/**
 * Logs errors that are handled and not shown to the user.
 */
public final class ErrorLog {

    public static void warn(Throwable e) {
        Log.w("ErrorLog", e);
    }
}
