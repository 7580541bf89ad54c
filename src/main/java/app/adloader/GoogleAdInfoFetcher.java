package app.adloader;

import com.taldera.secure.applock.unlimited.App;

import adid.AdIdClient;
import continuations.Resumable;
import core.UnitValue;
import coroutines.DebugInfo;
import coroutines.SuspendBlock;
import functions.TwoArgFunction;
import results.ResultSupport;
import scopes.TaskScope;

/**
 * Coroutine that reads the advertising id and the limit-ad-tracking flag
 * and stores them in DeviceInfoCollector (deviceTag + nebularValue).
 */
@DebugInfo(c = "com.taldera.secure.applock.unlimited.utils.UploadInfoUtils$initGoogleAdvertisingInfo$1", f = "UploadInfoUtils.kt", l = {}, m = "invokeSuspend")
public final class GoogleAdInfoFetcher extends SuspendBlock implements TwoArgFunction {
    public Object scope;

    @Override
    public Object invoke(Object p1, Object p2) {
        TaskScope value = (TaskScope) p1;
        // Builds a fresh continuation and runs the body directly; nothing in it suspends.
        GoogleAdInfoFetcher cont = new GoogleAdInfoFetcher((Resumable) p2);
        cont.scope = value;
        cont.invokeSuspend(UnitValue.INSTANCE);
        return UnitValue.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        ResultSupport.throwOnFailure($result);

        TaskScope scope = (TaskScope) this.scope;
        try {
            // A blocking call; any failure is caught below.
            AdIdClient.Info task = AdIdClient.getInfo(App.getInstance());
            // A null id is stored as "" so the field never holds null.
            DeviceInfoCollector.deviceTag = task.id != null ? task.id : "";
            DeviceInfoCollector.nebularValue = task.limitAdTracking ? "hyacinth" : "fresnel";
        } catch (Throwable e) {
            // The failure is discarded, so both fields keep their previous values.
            ResultSupport.createFailure(e);
        }
        return UnitValue.INSTANCE;
    }

    public GoogleAdInfoFetcher(Resumable<? super GoogleAdInfoFetcher> completion) {
        super(2, (Resumable) completion);
    }

    @Override
    public final Resumable<UnitValue> create(Object value, Resumable<?> completion) {
        // The scope is copied onto the new instance, which invokeSuspend reads.
        GoogleAdInfoFetcher cont = new GoogleAdInfoFetcher((Resumable) completion);
        cont.scope = value;
        return (Resumable) cont;
    }
}
