package app.provider;

/** Parses ad responses for an AdLoader. */
public interface ResponseParser {
}
