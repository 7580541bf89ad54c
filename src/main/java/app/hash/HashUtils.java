/*
 * Folds strings into a running hash for hashCode methods, one value per call.
 */
package app.hash;

/**
 * Hash step shared by the model classes' hashCode.
 */
public final class HashUtils {
    private HashUtils() {
    }

    /** Adds the hash of value to result and multiplies by factor. */
    public static int combine(String value, int result, int factor) {
        // The result wraps on int overflow, and a null value throws. For example, combine("a", 0,
        // 31) is (0 + 97) * 31 = 3007.
        return (result + value.hashCode()) * factor;
    }
}
