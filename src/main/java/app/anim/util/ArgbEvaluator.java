/*
 * Blends two colors packed as ARGB ints: each channel is scaled to 0..1, red, green and blue are
 * raised to the power 2.2 before blending and back by 1/2.2 afterwards, while alpha is blended as
 * is.
 */
package app.anim.util;

import android.animation.TypeEvaluator;

import math.MathUtils;

/**
 * This evaluator can be used to perform type interpolation between integer values that represent ARGB colors.
 */
public class ArgbEvaluator implements TypeEvaluator {

    /** Shared instance. */
    public static final ArgbEvaluator INSTANCE = new ArgbEvaluator();

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        // Unboxing means a null or non-Integer value throws.
        int startInt = (Integer) startValue;
        float startA = ((startInt >> 24) & 0xff) / 255.0f;
        // Example: a red byte of 0x80 is 128/255 ≈ 0.502, which becomes about 0.220 after the
        // power of 2.2.
        float startR = (float) Math.pow(((startInt >> 16) & 0xff) / 255.0f, 2.2);
        float startG = (float) Math.pow(((startInt >>  8) & 0xff) / 255.0f, 2.2);
        float startB = (float) Math.pow(((startInt      ) & 0xff) / 255.0f, 2.2);

        int endInt = (Integer) endValue;
        float endA = ((endInt >> 24) & 0xff) / 255.0f;
        float endR = (float) Math.pow(((endInt >> 16) & 0xff) / 255.0f, 2.2);
        float endG = (float) Math.pow(((endInt >>  8) & 0xff) / 255.0f, 2.2);
        float endB = (float) Math.pow(((endInt      ) & 0xff) / 255.0f, 2.2);

        // Interpolate in the gamma-corrected ARGB color space.
        float a = MathUtils.lerp(endA, startA, fraction, startA);
        float r = MathUtils.lerp(endR, startR, fraction, startR);
        float g = MathUtils.lerp(endG, startG, fraction, startG);
        float b = MathUtils.lerp(endB, startB, fraction, startB);

        // Convert back to sRGB in the [0..255] range.
        a = a * 255.0f;
        r = (float) Math.pow(r, 1.0 / 2.2) * 255.0f;
        g = (float) Math.pow(g, 1.0 / 2.2) * 255.0f;
        b = (float) Math.pow(b, 1.0 / 2.2) * 255.0f;

        // Each channel is rounded back into a byte; an alpha of 255 shifted by 24 sets the sign
        // bit, so opaque colors come out as negative ints.
        return Math.round(a) << 24 | Math.round(r) << 16 | Math.round(g) << 8 | Math.round(b);
    }
}
