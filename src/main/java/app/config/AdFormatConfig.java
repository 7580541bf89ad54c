/*
 * Holds one format value of any type, fixed at construction and not checked.
 */
package app.config;

/** The ad format a request is configured for, e.g. "BANNER" or "NATIVE". */
public final class AdFormatConfig {
    public final Object format;

    public AdFormatConfig(Object format) {
        this.format = format;
    }
}
