package app.provider;

/** Tracks the requests an AdRequestRunner makes. */
public interface RequestTracker {
}
