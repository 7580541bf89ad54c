/*
 * Builds a Backend from the transport runtime's CreationContext.
 */
package app.transport.backend;

public interface BackendFactory {
    Backend create(com.google.android.datatransport.runtime.backends.CreationContext context);
}
