/*
 * schedule only hands the work to the executor, so whether it runs inline or later depends on that
 * executor. The work is an EventDispatchRunnable that receives this dispatcher, the context, the
 * event and the caller's callback. The public backends cache and LOGGER are shared with
 * DispatchTask, which reads both.
 */
package event.dispatch;

import app.transport.backend.ContextualBackend;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

/**
 * Schedules events for delivery: each is prepared by its named backend and then delivered on the
 * executor.
 */
public final class EventDispatcher {
    public static final Logger LOGGER = Logger.getLogger(EventDispatcher.class.getName());

    public final ContextualBackend backends;
    public final Executor executor;

    public EventDispatcher(ContextualBackend backends, Executor executor) {
        this.backends = backends;
        this.executor = executor;
    }

    public void schedule(TransportContext transportContext, EventInternal event, TransportScheduleCallback callback) {
        executor.execute(new EventDispatchRunnable(this, transportContext, callback, event));
    }
}
