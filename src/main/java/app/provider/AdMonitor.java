package app.provider;

/** Watches the ads a loader or request runner produces. */
public interface AdMonitor {
}
