/*
 * A shared static list that callers add to directly; nothing here synchronises access to it.
 */
package app.adloader;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's live activities in creation order, kept by App's activity lifecycle callbacks.
 */
public final class ActivityStack {
    public static final List<Activity> activities = new ArrayList<>();

    private ActivityStack() {
    }

    public static void remove(Activity activity) {
        // Drops the first equal entry; an activity that is not listed leaves the list unchanged.
        activities.remove(activity);
    }
}
