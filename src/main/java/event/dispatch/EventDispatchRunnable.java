/*
 * Runnable that schedules one transport event. It looks up the backend named by the transport
 * context in the dispatcher's registry, lets that backend prepare the event, and hands a
 * DispatchTask carrying the prepared event to the dispatcher's executor. The callback receives
 * null once the task is queued. It receives an IllegalArgumentException when no backend has that
 * name, or the caught exception when the lookup, prepare or execute step fails. Preparation runs
 * on this runnable's thread; sending runs later on the executor.
 */
package event.dispatch;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

import app.transport.backend.Backend;

import com.google.android.datatransport.TransportScheduleCallback;

import java.util.Objects;

public final class EventDispatchRunnable implements Runnable {

    public final EventDispatcher dispatcher;
    public final TransportContext request;
    public final TransportScheduleCallback callback;
    public final EventInternal event;

    public EventDispatchRunnable(EventDispatcher dispatcher, TransportContext request,
                                 TransportScheduleCallback callback, EventInternal event) {
        this.dispatcher = dispatcher;
        this.request = request;
        this.callback = callback;
        this.event = event;
    }

    @Override
    public void run() {
        EventDispatcher eDispatcher = dispatcher;
        TransportContext req = request;
        TransportScheduleCallback callback = this.callback;
        EventInternal ev = event;
        // This throws NullPointerException outside the try, so a null dispatcher escapes to
        // whatever runs this without reaching the callback.
        Objects.requireNonNull(eDispatcher);
        try {
            Backend backend = eDispatcher.backends.getBackend(req.getBackendName());
            // An unknown backend name is reported to the callback, not thrown, and nothing is
            // queued.
            if (backend == null) {
                String errorMessage = String.format("Transport backend '%s' is not registered",
                        req.getBackendName());
                EventDispatcher.LOGGER.warning(errorMessage);
                callback.onSchedule(new IllegalArgumentException(errorMessage));
            } else {
                // The prepared event replaces the original, so DispatchTask gets whatever prepare
                // returned.
                ev = backend.prepare(ev);
                eDispatcher.executor.execute(new DispatchTask(
                        eDispatcher, req, ev));
                // Null signals success once the task is handed to the executor, not once it has
                // run.
                callback.onSchedule(null);
            }
        } catch (Exception e) {
            EventDispatcher.LOGGER.warning("Error scheduling event " + e.getMessage());
            // Any Exception from lookup, prepare or execute, such as a rejected submission, is
            // logged and passed on; Errors are not caught here.
            callback.onSchedule(e);
        }
    }
}
