/*
 * A zero-argument action that StartActivity hands to the open-ad flow, so that moving to
 * MainActivity waits until the activity is resumed.
 */
package com.taldera.secure.applock.unlimited.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StartActivityResumeAction extends Lambda implements Function0 {
    public final StartActivity activity;

    // Navigates now if the activity is resumed, otherwise defers it to onResume.
    @Override
    public Object invoke() {
        StartActivity target = this.activity;
        if (!target.resumed) {
            // When not resumed, only the flag is set, and StartActivity.onResume later calls
            // navigateToMain.
            target.pendingLaunch = true;
        } else {
            target.navigateToMain();
        }
        return Unit.INSTANCE;
    }

    public StartActivityResumeAction(StartActivity activity) {
        super(0);
        this.activity = activity;
    }
}
