/*
 * Static limits plus helpers that add one to the counters stored in Prefs.
 */
package app.adloader;

/**
 * Daily ad limits, set from the "loadS" and "loadC" entries of the ad configuration. Prefs' "show"
 * and "click" counters are compared against them.
 */
public final class AdLimits {
    /**
     * Both limits are 0 until set, and LoadBuild compares counters with >=, so a counter at 0
     * already meets an unset limit.
     */
    public static int showLimit;
    public static int clickLimit;

    private AdLimits() {
    }

    /** Counts one shown ad in Prefs' "show" counter; a never-stored counter starts from 0. */
    public static void countShow() {
        Prefs.setShow(Math.max(Prefs.getShowState(), 0) + 1);
    }

    /** Counts one clicked ad in Prefs' "click" counter. */
    public static void countClick() {
        Prefs.setClick(Math.max(Prefs.getClick(), 0) + 1);
    }
}
