/*
 * Holder of final references handed to backend construction: an Android Context plus a wall clock
 * and a monotonic clock, in that constructor order.
 */
package app.transport.backend;

import android.content.Context;

import com.google.android.datatransport.runtime.time.Clock;

public class CreationContext {
    public final Clock wallClock;
    public final Context context;
    public final Clock monotonicClock;

    public CreationContext(Context context, Clock wallClock, Clock monotonicClock) {
        this.context = context;
        this.wallClock = wallClock;
        this.monotonicClock = monotonicClock;
    }
}
