/*
 * Backend contract: prepare maps an EventInternal to the one to send, and execute turns a
 * BackendRequest into a BackendResponse.
 */
package app.transport.backend;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.backends.BackendRequest;
import com.google.android.datatransport.runtime.backends.BackendResponse;

public interface Backend {
    EventInternal prepare(EventInternal event);

    BackendResponse execute(BackendRequest request);
}
