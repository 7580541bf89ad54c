/*
 * Shared one-argument callback that does nothing but check its argument; updateServers uses it as
 * the block when bit 2 of its mask is set.
 */
package app.adloader;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class NoOpListConsumer extends Lambda implements Function1 {
    public static final NoOpListConsumer INSTANCE = new NoOpListConsumer();

    @Override
    public Object invoke(Object p) {
        // A non-list argument fails the cast and a null one fails the not-null check.
        Intrinsics.checkNotNullParameter((List<?>) p, "it");
        return Unit.INSTANCE;
    }

    public NoOpListConsumer() {
        super(1);
    }
}
