/*
 * Drives the app's start in Robolectric as a device would: it resolves the launcher activity from
 * the manifest, registers the VPN service's binder, then builds each screen and advances the main
 * looper until that screen starts another. Each screen's visible texts are printed and its decor
 * view is drawn to a PNG, for at most four screens.
 */
package com.taldera.secure.applock.unlimited;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.blinkt.openvpn.api.ExternalOpenVPNService;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start example: does the host's part and no more. It launches the launcher activity named in
 * the manifest, lets the splash run its course on the main looper, follows the activities it
 * starts, prints each screen's activity and texts, and writes a PNG of each under target/.
 * Run with the README's start command; the test command does not run it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {
    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Matches the launcher category within the app's own package; the first match is started,
        // and an app with no match fails at get(0).
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0);
        // Registered before any activity is built, so a bindService call for this intent made
        // during a screen's setup is handed the service's binder.
        bindLikeAndroid(new Intent(RuntimeEnvironment.getApplication(), ExternalOpenVPNService.class));
        // setClassName changes launch itself and returns it, so next is the same intent, now
        // naming the resolved activity.
        Intent next = launch.setClassName(launch.getPackage(), found.get(0).activityInfo.name);
        int screen = 0;
        while (next != null && screen < 4) {
            Class<? extends Activity> type =
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            // The splash runs its 10 s bar; other screens settle.
            for (int i = 0; i < 24 && (next = shadowOf(activity).getNextStartedActivity()) == null; i++) {
                // Each step moves the main looper's clock 500 ms and runs what falls due; the loop
                // stops after 24 steps (12 s) or once a start is recorded, which it stores in
                // next. A splash that starts its successor at 10 s is caught on the 20th step; a
                // screen that starts nothing leaves next null and ends the outer loop once it is
                // shown.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            }
            show(activity, ++screen);
        }
    }

    /** Android creates a bound service and hands its binder to the caller: Robolectric is told to. */
    private static void bindLikeAndroid(Intent intent) {
        Service service = Robolectric.buildService(ExternalOpenVPNService.class, intent).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                intent, intent.getComponent(), service.onBind(intent));
    }

    private static void show(Activity activity, int screen) throws Exception {
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("Screen " + screen + ": " + activity.getClass().getSimpleName());
        System.out.println("  texts: " + texts);
        // A bitmap needs a width and height of at least 1, so a decor view that was never laid out
        // is drawn as a 1×1 picture.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screen-" + screen + "-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("  picture: " + out);
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not VISIBLE is skipped along with its whole subtree; texts are gathered
        // depth-first, parents before children.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }
}
