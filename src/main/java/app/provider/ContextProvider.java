/*
 * Holds one Context and returns that same object from getContext and create every time.
 */
package app.provider;

import android.content.Context;

/** Provides a Context. */
public final class ContextProvider implements InstanceProvider {
    private final Context context;

    public ContextProvider(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public Object create() {
        return context;
    }
}
