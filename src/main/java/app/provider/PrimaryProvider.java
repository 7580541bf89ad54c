/*
 * An eager singleton made at class load. Its create returns the provider itself, not anything it
 * builds.
 */
package app.provider;

/** The single PrimaryProvider; it provides itself. */
public final class PrimaryProvider implements Provider {
    private static final PrimaryProvider INSTANCE = new PrimaryProvider();

    private PrimaryProvider() {
    }

    public static PrimaryProvider instance() {
        return INSTANCE;
    }

    @Override
    public Object create() {
        return this;
    }
}
