package app.adloader;

import java.util.List;

import core.UnitValue;
import functions.OneArgFunction;
import lambdas.LambdaBase;
import provider.Checks;

/**
 * A callback that accepts the chosen server list and ignores it.
 */
public final class NoOpListConsumer extends LambdaBase implements OneArgFunction {
    public static final NoOpListConsumer INSTANCE = new NoOpListConsumer();

    @Override
    public Object invoke(Object p) {
        // Even though it does nothing, it still rejects a null argument.
        Checks.checkNotNullParameter((List<?>) p, "it");
        return UnitValue.INSTANCE;
    }

    public NoOpListConsumer() {
        // 1 is the arity, matching the single list argument.
        super(1);
    }
}
