/*
 * One Provider class serving two dependency recipes, picked by kind: it either builds a
 * CreationContext or delegates to SchemaManager_Factory.newInstance. Each get call pulls fresh
 * values from all three wrapped providers and casts them to the types the chosen recipe needs, so
 * the providers passed in must match the kind.
 */
package app.transport.backend;

import android.content.Context;

import com.google.android.datatransport.runtime.scheduling.persistence.SchemaManager_Factory;
import com.google.android.datatransport.runtime.time.Clock;

import javax.inject.Provider;

public final class ProviderFactory implements Provider {
    // 0 builds a CreationContext, any other value builds a SchemaManager
    public final int kind;
    public final Provider<Context> firstProvider;
    public final Provider<?> secondProvider;
    public final Provider<?> thirdProvider;

    public ProviderFactory(Provider firstProvider, Provider secondProvider, Provider thirdProvider, int kind) {
        this.kind = kind;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    @Override // Provider
    public final Object get() {
        switch (this.kind) {
            case 0:
                // The second provider feeds the wall clock and the third the monotonic clock,
                // following the CreationContext constructor order.
                return new CreationContext(this.firstProvider.get(), (Clock) this.secondProvider.get(), (Clock) this.thirdProvider.get());
            default:
                Context context = this.firstProvider.get();
                String str = (String) this.secondProvider.get();
                // Unboxing throws NullPointerException if the third provider yields null.
                int intValue = ((Integer) this.thirdProvider.get()).intValue();
                return SchemaManager_Factory.newInstance(context, str, intValue);
        }
    }
}
