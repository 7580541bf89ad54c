/*
 * Only records capacity and checks no bound, so zero or negative values are kept as given.
 */
package app.provider;

/** A cache of loaded ads holding up to capacity entries. */
public final class AdCache {
    public final int capacity;

    public AdCache(int capacity) {
        this.capacity = capacity;
    }
}
