package app.provider;

/** The rules an AdLoader applies to what it loads. */
public interface AdPolicy {
}
