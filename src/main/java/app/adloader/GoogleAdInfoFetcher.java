/*
 * Reads the device's advertising ID info through Google Play services and stores the ID and a
 * tracking flag string in static fields of DeviceInfoCollector. It runs as a two-argument suspend
 * lambda: create binds a coroutine scope to a fresh instance, and invokeSuspend does the blocking
 * lookup and returns Unit without ever suspending.
 */
package app.adloader;

import com.taldera.secure.applock.unlimited.App;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine that reads the advertising id and the limit-ad-tracking flag
 * and stores them in DeviceInfoCollector (advertisingId + limitAdTracking).
 */
@DebugMetadata(c = "com.taldera.secure.applock.unlimited.utils.UploadInfoUtils$initGoogleAdvertisingInfo$1", f = "UploadInfoUtils.kt", l = {}, m = "invokeSuspend")
public final class GoogleAdInfoFetcher extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;

    @Override
    public Object invoke(Object scope, Object completion) {
        // invoke builds a fresh instance for the given completion and runs invokeSuspend directly
        // on the calling thread, so the caller waits until the lookup ends.
        CoroutineScope value = (CoroutineScope) scope;
        GoogleAdInfoFetcher cont = new GoogleAdInfoFetcher((Continuation) completion);
        cont.scope = value;
        cont.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        ResultKt.throwOnFailure(result);

        try {
            // A null ID is stored as an empty string and the flag as one of two fixed strings; if
            // the lookup throws, both fields keep their previous values.
            AdvertisingIdClient.Info task = AdvertisingIdClient.getAdvertisingIdInfo(App.getInstance());
            DeviceInfoCollector.advertisingId = task.getId() != null ? task.getId() : "";
            DeviceInfoCollector.limitAdTracking = task.isLimitAdTrackingEnabled() ? "hyacinth" : "fresnel";
        } catch (Throwable e) {
            ResultKt.createFailure(e);
        }
        return Unit.INSTANCE;
    }

    public GoogleAdInfoFetcher(Continuation<? super GoogleAdInfoFetcher> completion) {
        super(2, (Continuation) completion);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        GoogleAdInfoFetcher cont = new GoogleAdInfoFetcher((Continuation) completion);
        cont.scope = value;
        return (Continuation) cont;
    }
}
