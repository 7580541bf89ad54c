/*
 * Suspend-lambda body with no suspension points. When it runs, it either moves the security screen
 * on to the Wi-Fi result screen or records on the activity that its animation is done. The choice
 * depends only on the activity's resumed flag at that moment. invoke builds a fresh instance for
 * the given completion and runs invokeSuspend with Unit directly, and create returns an equivalent
 * fresh instance for builders that start the lambda through it.
 */
package app.ui.async;

import com.taldera.secure.applock.unlimited.ui.SecurityActivity;
import com.taldera.secure.applock.unlimited.ui.WiFiResultActivity;

import app.adloader.SecurityHelper;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.taldera.secure.applock.unlimited.ui.SecurityActivity$load$1$2$1", f = "SecurityActivity.kt", l = {}, m = "invokeSuspend")
public final class SecurityLoadContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SecurityActivity activity;

    @Override
    public Object invoke(Object receiver, Object completion) {
        // The receiver is ignored; only the completion is used to build the new instance.
        Continuation continuation = (Continuation) completion;
        SecurityLoadContinuation block = new SecurityLoadContinuation(activity, continuation);
        Unit unit = Unit.INSTANCE;
        // The body never suspends, so running it inline finishes the work before Unit is returned.
        block.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // This rethrows if the resumption value is a Result.Failure; Unit passes through.
        ResultKt.throwOnFailure(result);
        SecurityActivity securityActivity = activity;
        // Move on once the result is ready, otherwise remember that the animation has finished
        if (securityActivity.resumed) {
            SecurityHelper.startActivityAndFinish(securityActivity, WiFiResultActivity.class);
        } else {
            securityActivity.animationDone = true;
        }
        return Unit.INSTANCE;
    }

    public SecurityLoadContinuation(SecurityActivity securityActivity, Continuation<? super SecurityLoadContinuation> continuation) {
        // Arity 2 matches Function2; the continuation becomes this lambda's completion.
        super(2, (Continuation) continuation);
        this.activity = securityActivity;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SecurityLoadContinuation(activity, (Continuation) continuation);
    }
}
