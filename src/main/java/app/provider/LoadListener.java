package app.provider;

/** Told about an AdLoader's loads. */
public interface LoadListener {
}
