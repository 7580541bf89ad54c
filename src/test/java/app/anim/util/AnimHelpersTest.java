/*
 * Checks three animation helpers under Robolectric: the ARGB evaluator at the midpoint between
 * black and white, clamped linear interpolation at and between its bounds, and a property that
 * reads and writes the alpha of a view group's children. The tests share no state. Only the third
 * needs an Android context, which it takes from the Robolectric application.
 */
package app.anim.util;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnimHelpersTest {
    @Test
    public void argbHalfwayBetweenBlackAndWhiteIsGammaCorrected() {
        int color = (Integer) ArgbEvaluator.INSTANCE.evaluate(0.5f, 0xFF000000, 0xFFFFFFFF);
        // A channel value of 186, rather than the plain byte average of about 127, shows the blend
        // is not a straight mix of the byte values.
        assertEquals(0xFFBABABA, color); // 186 per channel
    }

    @Test
    public void clampedLerpClampsOutsideTheBounds() {
        // The fraction 0.4 sits halfway between 0.2 and 0.6, so the third call returns 15, halfway
        // between 10 and 20. Fractions below 0.2 or above 0.6 return the ends, 10 and 20.
        assertEquals(10f, InterpolatorUtils.clampedLerp(10f, 20f, 0.2f, 0.6f, 0.1f), 0f);
        assertEquals(20f, InterpolatorUtils.clampedLerp(10f, 20f, 0.2f, 0.6f, 0.9f), 0f);
        assertEquals(15f, InterpolatorUtils.clampedLerp(10f, 20f, 0.2f, 0.6f, 0.4f), 1e-5f);
    }

    @Test
    public void childrenAlphaReadsOneUntilSetThenAppliesToChildren() {
        FrameLayout group = new FrameLayout(RuntimeEnvironment.getApplication());
        View child = new View(group.getContext());
        group.addView(child);
        assertEquals(1f, ChildrenAlphaProperty.CHILDREN_ALPHA.get(group), 0f);
        ChildrenAlphaProperty.CHILDREN_ALPHA.set(group, 0.25f);
        assertEquals(0.25f, ChildrenAlphaProperty.CHILDREN_ALPHA.get(group), 0f);
        assertEquals(0.25f, child.getAlpha(), 0f);
    }
}
