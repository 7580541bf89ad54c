package app.transport.backend;

import android.content.Context;

import m5.a0_2;

public final class ProviderFactory implements ra.a_2 {
    // 0 builds a CreationContext, any other value builds an a0_2
    public final int kind;
    public final ra.a_2<Context> firstProvider;
    public final ra.a_2<?> secondProvider;
    public final ra.a_2<?> thirdProvider;

    /**
     * kind comes last. The providers must return the types get casts them to for that kind, or get
     * fails.
     */
    public ProviderFactory(ra.a_2 firstProvider, ra.a_2 secondProvider, ra.a_2 thirdProvider, int kind) {
        this.kind = kind;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    @Override // ra.a_2
    public final Object get() {
        switch (this.kind) {
            case 0:
                return new CreationContext(this.firstProvider.get(), (o5.a_2) this.secondProvider.get(), (o5.a_2) this.thirdProvider.get());
            // For any nonzero kind, the second provider must yield a String and the third an
            // Integer.
            default:
                Context context = this.firstProvider.get();
                String str = (String) this.secondProvider.get();
                // A null Integer from the third provider throws here on unboxing.
                int intValue = ((Integer) this.thirdProvider.get()).intValue();
                return new a0_2(context, str, intValue);
        }
    }
}
