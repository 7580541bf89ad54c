/*
 * Lets no Exception out. If the backend name is unregistered, getBackend returns null, the execute
 * call throws NullPointerException, and the catch turns that into a logged warning. The event goes
 * out alone in a one-element list, and the status is only logged, so nothing here retries or
 * reports back.
 */
package event.dispatch;

import app.transport.backend.Backend;
import app.transport.backend.BackendRequestImpl;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.backends.BackendResponse;

import java.util.Collections;

/**
 * Delivers one prepared event: a request of it, with the context's extras, goes to the named
 * backend's execute. A failed delivery is logged.
 */
final class DispatchTask implements Runnable {
    private final EventDispatcher dispatcher;
    private final TransportContext transportContext;
    private final EventInternal event;

    DispatchTask(EventDispatcher dispatcher, TransportContext transportContext, EventInternal event) {
        this.dispatcher = dispatcher;
        this.transportContext = transportContext;
        this.event = event;
    }

    @Override
    public void run() {
        try {
            Backend backend = dispatcher.backends.getBackend(transportContext.getBackendName());
            BackendResponse response = backend.execute(new BackendRequestImpl(
                    Collections.singletonList(event), transportContext.getExtras()));
            // Any status other than OK is only logged, including a transient error.
            if (response.getStatus() != BackendResponse.Status.OK) {
                EventDispatcher.LOGGER.warning("Delivery to " + transportContext.getBackendName()
                        + " failed: " + response.getStatus());
            }
        } catch (Exception e) {
            EventDispatcher.LOGGER.warning("Error delivering event " + e.getMessage());
        }
    }
}
