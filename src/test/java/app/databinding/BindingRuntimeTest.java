package app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.safewifi.applock.connection.easy.protect.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.adloader.ServerManager;
import app.lock.viewmodel.ScanViewModel;
import com.taldera.secure.applock.unlimited.ui.ConnectActivity;

/** The data-binding runtime as the screens use it, through the project's own bindings. */
@RunWith(RobolectricTestRunner.class)
public class BindingRuntimeTest {

    @After
    public void resetMode() {
        ServerManager.forcedMode = 0;
    }

    private MainBinding inflateMain() {
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        return DataBindingUtil.inflate(inflater, R.layout.activity_main, null, false);
    }

    @Test
    public void observedFieldChangeRedrawsTheBoundText() {
        MainBinding binding = inflateMain();
        ScanViewModel model = new ScanViewModel();
        binding.setModel(model);
        binding.executePendingBindings();
        assertEquals("Start Scanning", binding.mboundView1.getText().toString());

        model.status.set("55%");
        assertTrue(binding.hasPendingBindings());
        binding.executePendingBindings();
        assertEquals("55%", binding.mboundView1.getText().toString());

        // Without an explicit call the rebind runs on the main looper.
        model.status.set("70%");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("70%", binding.mboundView1.getText().toString());
    }

    @Test
    public void aReplacedModelIsNoLongerObserved() {
        MainBinding binding = inflateMain();
        ScanViewModel first = new ScanViewModel();
        ScanViewModel second = new ScanViewModel();
        binding.setModel(first);
        binding.executePendingBindings();
        binding.setModel(second);
        second.status.set("second");
        binding.executePendingBindings();

        first.status.set("stale");
        assertFalse(binding.hasPendingBindings());
        assertEquals("second", binding.mboundView1.getText().toString());
    }

    @Test
    public void tappingTheShownModePicksTheNextModeWhileDisconnected() {
        ServerManager.forcedMode = 0;
        ConnectActivity activity = Robolectric.buildActivity(ConnectActivity.class).setup().get();
        ConnectItemBinding binding = (ConnectItemBinding) activity.getBinding();
        assertEquals(View.VISIBLE, binding.mboundView7.getVisibility());
        assertEquals(View.GONE, binding.mboundView8.getVisibility());

        binding.mboundView7.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ServerManager.forcedMode);
        assertEquals(View.GONE, binding.mboundView7.getVisibility());
        assertEquals(View.VISIBLE, binding.mboundView8.getVisibility());
    }

    @Test
    public void viewsAreFoundByTheirTagsAndIds() {
        MainBinding binding = inflateMain();
        assertSame(binding.getRoot(), binding.drawerLayout);
        assertSame(binding, binding.getRoot().getTag(R.id.dataBinding));
        assertNull(binding.getRoot().getTag());
        assertEquals(R.id.frame_layout, binding.frameLayout.getId());
        assertEquals(R.id.layout_setting, binding.contentLayout.getId());
        assertEquals(R.id.tv_share, binding.detailText.getId());
        assertEquals(R.id.lottie_view, binding.lottieView.getId());
    }
}
