package app.provider;

/** Describes one ad request. */
public interface AdRequestInfo {
}
