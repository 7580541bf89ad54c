/*
 * Runs the splash and app-list screens through Robolectric to check ad behaviour. The splash shows
 * an open ad, counted in Prefs.getShowState, unless the show limit is reached. Leaving the app
 * list shows one back ad before the screen finishes. Returning to the foreground either raises the
 * guide pop-up or, with swaModel 2, resumes the connect flow. Static server connections, the
 * activity stack and the stored load-limit time are cleared before each test because they outlive
 * activities.
 */
package com.taldera.secure.applock.unlimited.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.adloader.ActivityStack;
import app.adloader.AdLimits;
import app.adloader.Prefs;
import app.adloader.ServerManager;

import com.safewifi.applock.connection.easy.protect.R;
import com.taldera.secure.applock.unlimited.App;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Ads through the splash, report and app-list screens, and resumeCheck's guide pop-up. */
@RunWith(RobolectricTestRunner.class)
public class AdScreensTest {

    @Before
    public void setUp() {
        ServerManager.connections.clear();
        ActivityStack.activities.clear();
        Prefs.editor.remove("loadLimitTime").commit();
    }

    @Test
    public void startShowsOpenAdBeforeMainAndNoneAtTheShowLimit() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Eleven seconds of main-looper time let the splash finish its ad wait and start the next
        // screen.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(11));
        // A show state of 1 means the open ad was counted once.
        assertEquals(1, Prefs.getShowState());
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // With the counter already at showLimit, the splash counts no further ad but still opens
        // the main screen.
        Prefs.setShow(AdLimits.showLimit);
        start = Robolectric.buildActivity(StartActivity.class).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals(AdLimits.showLimit, Prefs.getShowState());
        next = shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void backAdIsShownOnceOnLeavingAppListThenItCloses() {
        Prefs.setShow(0);
        AppListActivity list = Robolectric.buildActivity(AppListActivity.class).setup().get();
        // The first back press counts one shown ad and leaves the screen open. It finishes only
        // once the main looper runs, and a later back press adds no count.
        list.onBackPressed();
        assertEquals(1, Prefs.getShowState());
        assertFalse(list.isFinishing());
        shadowOf(getMainLooper()).idle();
        assertTrue(list.isFinishing());
        list.onBackPressed();
        assertEquals(1, Prefs.getShowState());
    }

    @Test
    public void returnToForegroundShowsGuidePopUpWhoseVipActionOpensConnect() {
        // The shipped configuration's settings are stored at start.
        assertEquals(1, Prefs.prefs.getInt("swaModel", 0));
        assertEquals(1, Prefs.prefs.getInt("swaType", 0));
        // The 300 ms idles let the work posted at start-up and on resume run before the flags are
        // checked.
        ActivityController<AppListActivity> c = Robolectric.buildActivity(AppListActivity.class).setup();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        // The flag is cleared first, so the later assertion proves that the return to the
        // foreground set it.
        App.showGuidePopup = false;
        // The pause, stop, start, resume cycle imitates leaving the app and coming back. It sets
        // both the guide pop-up flag and the native-ad reload flag.
        c.pause().stop().start().resume();
        assertTrue(App.showGuidePopup);
        assertTrue(App.reloadNativeAd);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        // Once posted work runs, the flag is reset and the pop-up is held in the activity's dialog
        // field.
        assertFalse(App.showGuidePopup);
        assertNotNull(c.get().dialog);
        // The pop-up's OK button leads to the connect screen.
        c.get().dialog.findViewById(R.id.tv_ok).performClick();
        Intent next = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(ConnectActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void withSwaModel2AReturnToForegroundResumesTheConnectFlowInstead() throws Exception {
        // Reads the bundled config asset, sets swaModel to 2 and applies it, so the app's stored
        // settings follow that model for the rest of the test.
        JSONObject config = new JSONObject(new String(
                App.getInstance().getAssets().open(App.CONFIG_ASSET).readAllBytes(), StandardCharsets.UTF_8));
        App.getInstance().applyConfig(config.put("swaModel", 2).toString());
        ActivityController<AppListActivity> c = Robolectric.buildActivity(AppListActivity.class).setup();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        c.pause().stop().start().resume();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        // Under this model no guide dialog is created, and the connect screen opens directly.
        assertNull(c.get().dialog);
        Intent next = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(ConnectActivity.class.getName(), next.getComponent().getClassName());
    }
}
