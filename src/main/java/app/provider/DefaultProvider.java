/*
 * An eager singleton made at class load. Its create returns the provider itself, not anything it
 * builds.
 */
package app.provider;

/** The single DefaultProvider; it provides itself. */
public final class DefaultProvider implements Provider {
    private static final DefaultProvider INSTANCE = new DefaultProvider();

    private DefaultProvider() {
    }

    public static DefaultProvider instance() {
        return INSTANCE;
    }

    @Override
    public Object create() {
        return this;
    }
}
