/*
 * Returns a Backend for a given name string.
 */
package app.transport.backend;

public interface NamedBackendFactory {
    Backend createByName(String name);
}
