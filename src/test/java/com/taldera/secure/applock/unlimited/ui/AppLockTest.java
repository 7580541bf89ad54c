/*
 * Tests the app lock end to end under Robolectric. LockActivity sets and confirms a pattern that
 * Prefs stores as a list string. AppListActivity lists user apps and writes locked package names
 * to a comma-terminated Prefs string. ApplicationService watches usage events and adds a pattern
 * overlay window over a locked app that is in front. Preferences are cleared before each test, and
 * helpers drag a finger over the pattern view, install fake packages, mark an app as moved to the
 * foreground and advance the looper to the service's next check.
 */
package com.taldera.secure.applock.unlimited.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import com.itsxtt.patternlock.PatternLockView;
import com.taldera.secure.applock.unlimited.service.ApplicationService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.time.Duration;

import adapter.AppListAdapter;
import app.adloader.Prefs;
import app.databinding.PatternLockBindingBase;

/** The app lock: setting the pattern, choosing apps and the lock itself. */
@RunWith(RobolectricTestRunner.class)
public class AppLockTest {
    /**
     * Dots 0, 1, 2 and 5 in the list text form that Prefs stores.
     */
    private static final String PATTERN = "[0, 1, 2, 5]";

    @Before
    public void clearPrefs() {
        // Every test starts with no stored pattern and no locked apps, because Prefs is shared for
        // the whole run.
        Prefs.editor.clear().commit();
    }

    // Setting the pattern
    @Test
    public void drawingAPatternTwiceStoresItAndOpensTheAppList() {
        LockActivity activity = Robolectric.buildActivity(LockActivity.class).setup().get();
        // The first draw is the new pattern; the view model then asks for it again.
        draw(lockView(activity), 0, 1, 2, 5);
        assertEquals("Confirm your pattern", activity.getViewModel().title.get());
        draw(lockView(activity), 0, 1, 2, 5);
        assertEquals(PATTERN, Prefs.getLockPassword());
        assertOpened(activity, AppListActivity.class);
    }

    @Test
    public void aNewPatternNeedsFourDotsAndTheSameConfirmation() {
        LockActivity activity = Robolectric.buildActivity(LockActivity.class).setup().get();
        // Three dots are too few, so the pattern is not kept.
        draw(lockView(activity), 0, 1, 2);
        assertEquals("", activity.getViewModel().pattern);
        draw(lockView(activity), 0, 1, 2, 5);
        // The confirmation differs from the first pattern, so nothing is stored and no screen
        // opens.
        draw(lockView(activity), 0, 3, 6, 7);
        assertEquals("", Prefs.getLockPassword());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theStoredPatternOpensTheAppListAndAChangeNeedsItFirst() {
        Prefs.editor.putString("lockPassword", PATTERN).commit();
        LockActivity activity = Robolectric.buildActivity(LockActivity.class).setup().get();
        ((PatternLockBindingBase) activity.getBinding()).indicatorText.performClick();
        // Tapping the indicator text starts a change, which first asks for the old pattern.
        assertEquals("Draw your old unlock pattern", activity.getViewModel().title.get());
        // A wrong old pattern keeps oldPatternMode on; only the right one moves on to entering a
        // new pattern.
        draw(lockView(activity), 3, 4, 5, 8);
        assertTrue(activity.getViewModel().oldPatternMode.get());
        draw(lockView(activity), 0, 1, 2, 5);
        assertEquals("Enter Your Password", activity.getViewModel().title.get());
        // The new pattern is drawn once and then confirmed, and it replaces the stored one.
        draw(lockView(activity), 6, 7, 8, 5);
        draw(lockView(activity), 6, 7, 8, 5);
        assertEquals("[6, 7, 8, 5]", Prefs.getLockPassword());
        assertOpened(activity, AppListActivity.class);

        // A fresh LockActivity now opens the list for the new pattern.
        LockActivity again = Robolectric.buildActivity(LockActivity.class).setup().get();
        draw(lockView(again), 6, 7, 8, 5);
        assertOpened(again, AppListActivity.class);
    }

    @Test
    public void wrongPatternsOfferTheResetThatClearsTheLockedApps() {
        Prefs.editor.putString("lockPassword", PATTERN).putString("openLock", "com.example.notes,").commit();
        LockActivity activity = Robolectric.buildActivity(LockActivity.class).setup().get();
        // Five wrong tries in a row raise no dialog.
        for (int i = 0; i < 5; i++) {
            draw(lockView(activity), 3, 4, 5, 8);
        }
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // The sixth wrong try shows the reset dialog; accepting it goes to entering a new
        // password.
        draw(lockView(activity), 3, 4, 5, 8);
        clickYes();
        assertEquals("Enter Your Password", activity.getViewModel().title.get());
        draw(lockView(activity), 2, 4, 6, 8);
        draw(lockView(activity), 2, 4, 6, 8);
        // A second dialog confirms the new pattern. Accepting it stores the pattern and empties
        // the locked-app list.
        clickYes();
        assertEquals("[2, 4, 6, 8]", Prefs.getLockPassword());
        assertEquals("", Prefs.getOpenLock());
        assertOpened(activity, AppListActivity.class);
    }

    // Choosing apps
    @Test
    public void theListShowsUserAppsLockedFirstAndTogglesTheirEntries() throws Exception {
        // The overlay permission is granted up front, so a toggle locks at once with no permission
        // prompt.
        ShadowSettings.setCanDrawOverlays(true);
        install("com.example.notes", "Notes", 0);
        install("com.example.mail", "Mail", 0);
        // FLAG_SYSTEM makes Settings a system app, which the list leaves out, so two entries
        // remain.
        install("com.example.settings", "Settings", ApplicationInfo.FLAG_SYSTEM);
        // Mail is stored as locked, and the list puts locked apps before the others.
        Prefs.setOpenLock("com.example.mail,");
        AppListActivity activity = loadedAppList().get();
        assertEquals(2, activity.appItems.size());
        assertEquals("com.example.mail", activity.appItems.get(0).packageName);
        assertEquals("Notes", activity.appItems.get(1).name);
        // Toggling Notes appends it to the locked string and starts ApplicationService; toggling
        // it again removes only that entry.
        toggle(activity, 1);
        assertEquals("com.example.mail,com.example.notes,", Prefs.getOpenLock());
        assertEquals(ApplicationService.class.getName(),
                shadowOf(activity).getNextStartedService().getComponent().getClassName());
        toggle(activity, 1);
        assertEquals("com.example.mail,", Prefs.getOpenLock());
    }

    @Test
    public void aLockWaitsForTheOverlayPermission() throws Exception {
        // Without the permission, a toggle asks in a dialog and then opens the system overlay
        // settings. The lock is written only after the screen resumes with the permission granted.
        ShadowSettings.setCanDrawOverlays(false);
        install("com.example.notes", "Notes", 0);
        ActivityController<AppListActivity> controller = loadedAppList();
        toggle(controller.get(), 0);
        clickYes();
        assertEquals("android.settings.action.MANAGE_OVERLAY_PERMISSION",
                shadowOf(controller.get()).getNextStartedActivity().getAction());
        assertEquals("", Prefs.getOpenLock());
        ShadowSettings.setCanDrawOverlays(true);
        // Pausing and resuming stands in for returning from the settings screen.
        controller.pause().resume();
        assertEquals("com.example.notes,", Prefs.getOpenLock());
    }

    // The lock itself
    @Test
    public void aLockedAppInFrontGetsTheOverlayUntilTheRightPattern() {
        // The service is created with Notes locked and in front, so its first check already shows
        // the overlay as a view added to the window manager.
        ApplicationService service = serviceWithNotesInFront();
        assertTrue(service.getOverlayAdded());
        assertTrue(windowViews().contains(service.getOverlayView()));
        PatternLockView lock = find(service.getOverlayView(), PatternLockView.class);
        // A wrong pattern leaves the overlay in place; the right one removes it from the window.
        draw(lock, 3, 4, 5, 8);
        assertTrue(service.getOverlayAdded());
        draw(lock, 0, 1, 2, 5);
        assertFalse(service.getOverlayAdded());
        assertFalse(windowViews().contains(service.getOverlayView()));
    }

    @Test
    public void leavingALockedAppForOneThatIsNotLockedTakesTheOverlayDown() {
        ApplicationService service = serviceWithNotesInFront();
        // The overlay stays while Notes remains in front and goes once an app that is not locked
        // comes forward.
        nextCheck();
        assertTrue(service.getOverlayAdded());
        inFront("com.example.home");
        nextCheck();
        assertFalse(service.getOverlayAdded());
        assertFalse(windowViews().contains(service.getOverlayView()));
    }

    @Test
    public void anUnlockedAppStaysOpenUntilAnotherAppCameToTheFront() {
        ApplicationService service = serviceWithNotesInFront();
        // After unlocking, Notes stays open across checks. Only a switch to another app followed
        // by a return to Notes locks it again.
        draw(find(service.getOverlayView(), PatternLockView.class), 0, 1, 2, 5);
        nextCheck();
        assertFalse(service.getOverlayAdded());
        inFront("com.example.home");
        nextCheck();
        assertFalse(service.getOverlayAdded());
        inFront("com.example.notes");
        nextCheck();
        assertTrue(service.getOverlayAdded());
    }

    /**
     * Stores the pattern and a locked Notes, records Notes as in front, then creates the service
     * and idles the main looper so its first check runs.
     */
    private static ApplicationService serviceWithNotesInFront() {
        Prefs.editor.putString("lockPassword", PATTERN).putString("openLock", "com.example.notes,").commit();
        inFront("com.example.notes");
        ApplicationService service = Robolectric.buildService(ApplicationService.class).create().get();
        shadowOf(Looper.getMainLooper()).idle();
        return service;
    }

    /**
     * Adds a MOVE_TO_FOREGROUND usage event stamped with the current time, which the service reads
     * as the app now in front.
     */
    private static void inFront(String packageName) {
        UsageStatsManager usage = (UsageStatsManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.USAGE_STATS_SERVICE);
        shadowOf(usage).addEvent(packageName, System.currentTimeMillis(), UsageEvents.Event.MOVE_TO_FOREGROUND);
    }

    /**
     * Advances the main looper by 600 ms so the service's posted check runs again and sees the
     * latest usage event.
     */
    private static void nextCheck() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /**
     * Views currently added through the window manager; the overlay counts as shown only while it
     * is in this list.
     */
    private static java.util.List<View> windowViews() {
        WindowManager manager = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        return ((ShadowWindowManagerImpl) Shadow.extract(manager)).getViews();
    }

    /**
     * Polls up to 500 times until the adapter exists, about five seconds, then returns either way.
     * Sleeping as well as idling gives work on other threads time to post its result to the main
     * looper.
     */
    private static ActivityController<AppListActivity> loadedAppList() throws InterruptedException {
        ActivityController<AppListActivity> controller = Robolectric.buildActivity(AppListActivity.class).setup();
        for (int i = 0; i < 500 && controller.get().adapter == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return controller;
    }

    /**
     * A RecyclerView creates view holders only after measure and layout, so the list is laid out
     * at 480x800 before the holder at position is fetched and its icon is clicked to toggle the
     * lock.
     */
    private static void toggle(AppListActivity activity, int position) {
        RecyclerView list = find(activity.getWindow().getDecorView(), RecyclerView.class);
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        ((AppListAdapter.Holder) list.findViewHolderForAdapterPosition(position)).binding.iconView.performClick();
    }

    /**
     * Registers a fake package with Robolectric's package manager. The flags decide whether it is
     * a system app, and the label is the name the list shows.
     */
    private static void install(String packageName, String label, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.flags = flags;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * The latest dialog must be showing. Its positive button is clicked, then the looper is idled
     * so the work posted by the button runs.
     */
    private static void clickYes() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Checks which screen was started next and that LockActivity finished itself.
     */
    private static void assertOpened(LockActivity activity, Class<?> screen) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    private static PatternLockView lockView(LockActivity activity) {
        return ((PatternLockBindingBase) activity.getBinding()).patternLock;
    }

    /** Drags a finger over the given dots of a 3x3 pattern view and lifts it. */
    private static void draw(PatternLockView view, int... ids) {
        // An unlaid view has width 0, so it is laid out at 300x300 first. Dot id maps to column id
        // % 3 and row id / 3 at the cell centre. For id 5 that is column 2, row 1, so x = 2.5*100
        // = 250 and y = 1.5*100 = 150. The first dot is a DOWN, the rest are MOVEs, and an UP at
        // the last point ends the pattern.
        if (view.getWidth() == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 300, 300);
        }
        float x = 0;
        float y = 0;
        for (int i = 0; i < ids.length; i++) {
            x = (ids[i] % 3 + 0.5f) * view.getWidth() / 3f;
            y = (ids[i] / 3 + 0.5f) * view.getHeight() / 3f;
            touch(view, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y);
        }
        touch(view, MotionEvent.ACTION_UP, x, y);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Uses the current uptime as both the down time and the event time, and recycles the event
     * after dispatch.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * Depth-first search for the first view of the type, the root included; returns null when none
     * matches.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
