/*
 * Remembers which objects have failed so guarded code can stop calling into them. handleThrowable
 * flags the object and logs the throwable. isObjectCrashing is the check a caller makes before the
 * guarded call. A flag never clears while its object lives.
 */
package app.instrument;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Crash shield for library code: an object (usually a class) that has thrown is flagged, and its
 * guarded calls are skipped from then on.
 */
public final class Tracer {
    private static final Logger LOGGER = Logger.getLogger(Tracer.class.getName());
    /**
     * Weak keys let a flagged object be garbage collected, and the synchronized wrapper lets
     * threads flag and check at the same time. Lookups go by equals and hashCode.
     */
    private static final Set<Object> crashingObjects = Collections.synchronizedSet(
            Collections.newSetFromMap(new WeakHashMap<Object, Boolean>()));

    private Tracer() {
    }

    public static boolean isObjectCrashing(Object o) {
        return crashingObjects.contains(o);
    }

    /**
     * Flags o and logs the failure instead of letting it escape.
     */
    public static void handleThrowable(Throwable e, Object o) {
        // The object is flagged before logging, so it counts as crashing even if logging throws.
        crashingObjects.add(o);
        LOGGER.log(Level.WARNING, "Disabled " + o + " after a failure", e);
    }
}
