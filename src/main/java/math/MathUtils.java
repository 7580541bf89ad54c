/*
 * Holds one static float helper and can't be instantiated; lerp(10, 0, 0.5, 2) traces to 2 + 0.5 *
 * 10 = 7.
 */
package math;

public final class MathUtils {
    private MathUtils() {
    }

    /**
     * Moves from origin by fraction of the distance from start to end; with origin equal to start
     * this is the plain linear interpolation start + fraction * (end - start).
     */
    public static float lerp(float end, float start, float fraction, float origin) {
        return origin + fraction * (end - start);
    }
}
