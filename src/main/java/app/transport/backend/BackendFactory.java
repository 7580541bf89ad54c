package app.transport.backend;

import com.google.android.datatransport.runtime.backends.d_2;

/**
 * Creates a Backend for the given context argument.
 */
public interface BackendFactory {
    Backend create(d_2 context);
}
