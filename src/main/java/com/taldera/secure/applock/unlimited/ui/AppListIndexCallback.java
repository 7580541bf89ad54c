/*
 * Turns an item position, passed as a boxed Number, into a toggleAppLock call on the owning
 * AppListActivity and returns Unit.
 */
package com.taldera.secure.applock.unlimited.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AppListIndexCallback extends Lambda implements Function1 {
    public final AppListActivity activity;

    @Override
    public Object invoke(Object index) {
        // The cast throws if the argument is not a Number.
        int position = ((Number) index).intValue();
        this.activity.toggleAppLock(position);
        return Unit.INSTANCE;
    }

    public AppListIndexCallback(AppListActivity activity) {
        super(1);
        this.activity = activity;
    }
}
