/*
 * Checks that EventDispatcher hands an event to the backend registered under the context's backend
 * name, and that an unknown name reaches the callback as an error. setUp lists RecordingFactory in
 * the package manager as metadata on a TransportBackendDiscovery service, then builds the backend
 * registry through BackendProvider and a ProviderFactory that uses a fixed clock. The factory is
 * named only by its class name, so it is created apart from the test instance and records into
 * static fields. The executor runs each task on the calling thread, so results are filled in
 * before schedule returns.
 */
package event.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ServiceInfo;
import android.os.Bundle;

import org.robolectric.RuntimeEnvironment;

import app.transport.backend.Backend;
import app.transport.backend.BackendFactory;
import app.transport.backend.BackendProvider;
import app.transport.backend.ContextualBackend;
import app.transport.backend.ProviderFactory;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.runtime.EncodedPayload;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.backends.BackendRequest;
import com.google.android.datatransport.runtime.backends.BackendResponse;
import com.google.android.datatransport.runtime.backends.CreationContext;
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery;
import com.google.android.datatransport.runtime.time.Clock;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventDispatchTest {
    /**
     * Cleared in setUp, because static fields keep requests from earlier tests.
     */
    static final List<BackendRequest> received = new ArrayList<>();
    static String createdFor;

    public static class RecordingFactory implements BackendFactory {
        @Override
        public Backend create(CreationContext context) {
            // Records the name the registry asked for, so the test can check that "rec" came from
            // the metadata value.
            createdFor = context.getBackendName();
            return new Backend() {
                @Override
                public EventInternal prepare(EventInternal event) {
                    // The added metadata proves that the request handed to execute carries the
                    // event returned by prepare.
                    return event.toBuilder().addMetadata("prepared", "yes").build();
                }

                @Override
                public BackendResponse execute(BackendRequest request) {
                    received.add(request);
                    return BackendResponse.ok(0);
                }
            };
        }
    }

    private EventDispatcher dispatcher;
    private final List<Exception> results = new ArrayList<>();
    private final EventInternal event = EventInternal.builder().setTransportName("t").setEventMillis(1)
            .setUptimeMillis(2).setEncodedPayload(new EncodedPayload(Encoding.of("proto"), new byte[]{1})).build();

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        ServiceInfo info = new ServiceInfo();
        info.packageName = context.getPackageName();
        info.name = TransportBackendDiscovery.class.getName();
        info.metaData = new Bundle();
        // The key is "backend:" followed by the factory class name, and the value is the backend
        // name that a TransportContext selects.
        info.metaData.putString("backend:" + RecordingFactory.class.getName(), "rec");
        shadowOf(context.getPackageManager()).addOrUpdateService(info);
        Clock clock = () -> 5L;
        ProviderFactory creation = new ProviderFactory(() -> context, () -> clock, () -> clock, 0);
        ContextualBackend backends = (ContextualBackend) new BackendProvider(() -> context, creation).get();
        // Runnable::run runs the dispatch inline, so there is no thread to wait for.
        dispatcher = new EventDispatcher(backends, Runnable::run);
        received.clear();
    }

    private TransportContext to(String backend) {
        // The single extras byte 9 is checked on the request that arrives.
        return TransportContext.builder().setBackendName(backend).setExtras(new byte[]{9}).build();
    }

    @Test
    public void registeredBackendReceivesThePreparedEvent() {
        // The callback receives null on success, so results holds exactly one null entry.
        dispatcher.schedule(to("rec"), event, results::add);
        assertEquals(1, results.size());
        assertNull(results.get(0));
        assertEquals("rec", createdFor);
        assertEquals(1, received.size());
        EventInternal delivered = received.get(0).getEvents().iterator().next();
        assertEquals("yes", delivered.get("prepared"));
        assertEquals(9, received.get(0).getExtras()[0]);
    }

    @Test
    public void unknownBackendReachesTheCallback() {
        dispatcher.schedule(to("missing"), event, results::add);
        // An unknown name gives an IllegalArgumentException in the callback, and no backend runs.
        assertTrue(results.get(0) instanceof IllegalArgumentException);
        assertTrue(received.isEmpty());
    }
}
