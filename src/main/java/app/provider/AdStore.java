package app.provider;

/** Where loaded ads are stored. */
public interface AdStore {
}
