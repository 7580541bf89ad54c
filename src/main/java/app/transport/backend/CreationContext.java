package app.transport.backend;

import android.content.Context;

public class CreationContext {
    public final o5.a_2 wallClock;
    public final Context context;
    public final o5.a_2 monotonicClock;

    /**
     * Argument order is context, then wall clock, then monotonic clock.
     */
    public CreationContext(Context context, o5.a_2 wallClock, o5.a_2 monotonicClock) {
        this.context = context;
        this.wallClock = wallClock;
        this.monotonicClock = monotonicClock;
    }
}
