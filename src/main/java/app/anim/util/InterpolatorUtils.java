/*
 * Shared TimeInterpolator instances plus two helpers; clampedLerp turns a value within
 * [lowerBound, upperBound] into a fraction and hands it to lerp.
 */
package app.anim.util;

import android.animation.TimeInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;
import math.MathUtils;

public class InterpolatorUtils {
    public static final TimeInterpolator LINEAR_INTERPOLATOR = new LinearInterpolator();
    public static final TimeInterpolator FAST_OUT_SLOW_IN_INTERPOLATOR = new FastOutSlowInInterpolator();
    public static final TimeInterpolator FAST_OUT_LINEAR_IN_INTERPOLATOR = new FastOutLinearInInterpolator();
    public static final TimeInterpolator LINEAR_OUT_SLOW_IN_INTERPOLATOR = new LinearOutSlowInInterpolator();
    public static final TimeInterpolator DECELERATE_INTERPOLATOR = new DecelerateInterpolator();


    public static float lerp(float startValue, float endValue, float amount) {
        // MathUtils.lerp takes the end value first, then the start, the amount and the start
        // again; keep this order.
        return MathUtils.lerp(endValue, startValue, amount, startValue);
    }

    public static float clampedLerp(float startValue, float endValue, float lowerBound, float upperBound, float value) {
        // Values outside the bounds return an end value directly.
        if (value < lowerBound) {
            return startValue;
        }
        if (value > upperBound) {
            return endValue;
        }
        // Example: bounds 0.2..0.6 and value 0.5 give the fraction (0.5-0.2)/(0.6-0.2) = 0.75.
        return lerp(startValue, endValue, (value - lowerBound) / (upperBound - lowerBound));
    }
}
