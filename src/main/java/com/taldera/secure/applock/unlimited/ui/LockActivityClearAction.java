/*
 * A zero-argument action that resets the open-lock preference and then passes the activity and the
 * selected ids to LockActivity.saveLockAndFinish.
 */
package com.taldera.secure.applock.unlimited.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

import app.adloader.Prefs;

public final class LockActivityClearAction extends Lambda implements Function0 {
    public final LockActivity activity;
    public final ArrayList<Integer> selectedIds;

    @Override
    public Object invoke() {
        // The preference is set to an empty string before the lock is saved and the activity
        // finishes.
        Prefs.setOpenLock("");
        LockActivity.saveLockAndFinish(activity, selectedIds);
        return Unit.INSTANCE;
    }

    public LockActivityClearAction(LockActivity activity, ArrayList<Integer> selectedIds) {
        super(0);
        this.activity = activity;
        this.selectedIds = selectedIds;
    }
}
