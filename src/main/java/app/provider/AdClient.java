package app.provider;

/** The client an AdLoader loads through. */
public interface AdClient {
}
