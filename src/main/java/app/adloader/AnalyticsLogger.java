package app.adloader;

import android.os.Bundle;

import com.taldera.secure.applock.unlimited.App;
import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.internal.Intrinsics;

public final class AnalyticsLogger {
    public static final AnalyticsLogger instance = new AnalyticsLogger();
    /**
     * Created when the class loads, so App.getInstance() must already be available then.
     */
    public static final FirebaseAnalytics analytics =
            FirebaseAnalytics.getInstance(App.getInstance());

    /** Logs a key, using an empty bundle when bit 2 of the mask is set */
    public static void logEventWithDefaults(AnalyticsLogger instance, String key,
                                            Bundle bundle, int mask) {
        // Bit 2 replaces any bundle that was passed in with an empty one.
        if ((mask & 2) != 0) bundle = new Bundle();
        instance.logEvent(key, bundle);
    }

    /** Main logger */
    public final void logEvent(String key, Bundle bundle) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        analytics.logEvent(key, bundle);
    }

    /** Log with a "value" field depending on app mode */
    public static void logModeEvent(String key) {
        Bundle bundle = new Bundle();
        bundle.putString("value",
                ServerManager.resolveMode() == 1 ? "open" : "ss");
        instance.logEvent(key, bundle);
    }
}
