package app.provider;

/** Renders what an AdLoader loads. */
public interface AdRenderer {
}
