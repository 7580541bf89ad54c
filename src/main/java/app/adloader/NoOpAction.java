package app.adloader;

import core.UnitValue;
import functions.NoArgFunction;
import lambdas.LambdaBase;

/**
 * A shared no-argument callback that does nothing.
 */
public final class NoOpAction extends LambdaBase implements NoArgFunction {
    public static final NoOpAction INSTANCE = new NoOpAction();

    @Override
    public Object invoke() {
        // Returns the unit value only, with no side effects.
        return UnitValue.INSTANCE;
    }

    public NoOpAction() {
        super(0);
    }
}
