package event.dispatch;

import transport.EventInternal;
import transport.TransportContext;

import app.transport.backend.Backend;

import callbacks.CompletionCallback;

import java.util.Objects;

/**
 * Looks up the backend named by the transport context, prepares the event with it, and queues
 * delivery on the executor.
 */
public final class EventDispatchRunnable implements Runnable {

    public final EventDispatcher dispatcher;
    public final TransportContext request;
    public final CompletionCallback callback;
    public final EventInternal event;

    public EventDispatchRunnable(EventDispatcher dispatcher, TransportContext request,
                                 CompletionCallback callback, EventInternal event) {
        this.dispatcher = dispatcher;
        this.request = request;
        this.callback = callback;
        this.event = event;
    }

    @Override
    public void run() {
        EventDispatcher eDispatcher = dispatcher;
        TransportContext req = request;
        CompletionCallback callback = this.callback;
        EventInternal ev = event;
        Objects.requireNonNull(eDispatcher);
        try {
            Backend backend = eDispatcher.backends.getBackend(req.getBackendName());
            if (backend == null) {
                String errorMessage = String.format("Transport backend '%s' is not registered",
                        req.getBackendName());
                EventDispatcher.LOGGER.warning(errorMessage);
                // An unknown backend name is reported through the callback, not thrown.
                callback.onComplete(new IllegalArgumentException(errorMessage));
            } else {
                // prepare may return a different event, and the prepared one is what gets queued.
                ev = backend.prepare(ev);
                eDispatcher.executor.execute(new DispatchTask(
                        eDispatcher, req, ev));
                // Success here only means the task was queued. Delivery itself runs later on the
                // executor.
                callback.onComplete(null);
            }
        } catch (Exception e) {
            EventDispatcher.LOGGER.warning("Error scheduling event " + e.getMessage());
            // Exceptions from lookup, prepare or scheduling reach the caller through the callback
            // instead of escaping run.
            callback.onComplete(e);
        }
    }
}
