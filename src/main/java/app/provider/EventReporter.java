package app.provider;

/** Reports an AdLoader's events. */
public interface EventReporter {
}
