package app.adloader;

import core.UnitValue;
import functions.NoArgFunction;
import lambdas.LambdaBase;

public final class MarkInstantSuccess extends LambdaBase implements NoArgFunction {
    public final String tag;

    @Override
    public Object invoke() {
        // An empty tag leaves the flag untouched.
        if (tag.length() > 0) {
            // Goes through the shared Prefs editor and commits synchronously.
            Prefs.editor.putBoolean("instantSuccess", true).commit();
        }
        return UnitValue.INSTANCE;
    }

    public MarkInstantSuccess(String tag) {
        super(0);
        this.tag = tag;
    }
}
