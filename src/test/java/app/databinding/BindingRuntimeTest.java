/*
 * Drives the connect screen through Robolectric and checks that tapping the visible mode view
 * advances ServerManager.forcedMode and swaps which of two bound views is shown. forcedMode is
 * static and outlives the activity, so the test sets it to 0 first and the @After method resets
 * it.
 */
package app.databinding;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.adloader.ServerManager;
import com.taldera.secure.applock.unlimited.ui.ConnectActivity;

/** The connect screen's mode views, tapped through the binding's click callback. */
@RunWith(RobolectricTestRunner.class)
public class BindingRuntimeTest {

    @After
    public void resetMode() {
        ServerManager.forcedMode = 0;
    }

    @Test
    public void tappingTheShownModePicksTheNextModeWhileDisconnected() {
        ServerManager.forcedMode = 0;
        ConnectActivity activity = Robolectric.buildActivity(ConnectActivity.class).setup().get();
        ConnectItemBinding binding = (ConnectItemBinding) activity.getBinding();
        assertEquals(View.VISIBLE, binding.mboundView7.getVisibility());
        assertEquals(View.GONE, binding.mboundView8.getVisibility());

        binding.mboundView7.performClick();
        // Idling runs whatever the click posted to the main looper, so the mode and visibility are
        // read only after they have settled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ServerManager.forcedMode);
        assertEquals(View.GONE, binding.mboundView7.getVisibility());
        assertEquals(View.VISIBLE, binding.mboundView8.getVisibility());
    }
}
