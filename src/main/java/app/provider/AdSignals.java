package app.provider;

/** The signals an ad request carries. */
public interface AdSignals {
}
