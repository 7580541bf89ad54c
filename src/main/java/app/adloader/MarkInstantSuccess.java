/*
 * Callback that, when its tag is non-empty, stores an "instantSuccess" flag of true through the
 * shared Prefs editor with a synchronous commit; an empty tag does nothing.
 */
package app.adloader;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MarkInstantSuccess extends Lambda implements Function0 {
    public final String tag;

    @Override
    public Object invoke() {
        if (tag.length() > 0) {
            Prefs.editor.putBoolean("instantSuccess", true).commit();
        }
        return Unit.INSTANCE;
    }

    public MarkInstantSuccess(String tag) {
        super(0);
        this.tag = tag;
    }
}
