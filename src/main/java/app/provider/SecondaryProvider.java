/*
 * An eager singleton made at class load. Its create returns this provider itself, not anything it
 * builds.
 */
package app.provider;

/** The single SecondaryProvider; it provides itself. */
public final class SecondaryProvider implements Provider {
    private static final SecondaryProvider INSTANCE = new SecondaryProvider();

    private SecondaryProvider() {
    }

    public static SecondaryProvider instance() {
        return INSTANCE;
    }

    @Override
    public Object create() {
        return this;
    }
}
