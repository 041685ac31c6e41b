/*
 * Coroutine body that runs an optional click callback at most once, gated by three flags, and
 * finishes in one step without suspending. invoke builds a fresh copy through create and then runs
 * invokeSuspend with Unit.
 */
package app.ui5;

import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import app.jobs.CoroutineScope;
import coroutines.SuspendLambda;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ConditionalClickCoroutine extends SuspendLambda implements Function2 {
    public final boolean enabled;
    public final boolean pressed;
    public final boolean focused;
    public final Function0 onClick;

    public ConditionalClickCoroutine(boolean enabled, boolean pressed, boolean focused, Function0 onClick, Continuation2 completion) {
        super(2, completion);
        this.enabled = enabled;
        this.pressed = pressed;
        this.focused = focused;
        this.onClick = onClick;
    }

    /**
     * The scope value is ignored. Only the captured flags and callback are copied into the new
     * instance tied to the given completion.
     */
    @Override
    public final Continuation2 create(Object value, Continuation2 completion) {
        boolean focused = this.focused;
        Function0 onClick = this.onClick;
        return new ConditionalClickCoroutine(enabled, pressed, focused, onClick, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ConditionalClickCoroutine) create((CoroutineScope) scope, (Continuation2) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure carried in the incoming result is rethrown before any callback can run.
        ResultKt.throwOnFailure(result);
        // Example: enabled true with pressed and focused both false fires onClick. Any one of
        // pressed or focused being true, or enabled being false, does nothing, and a null onClick
        // is passed over.
        if (enabled && !pressed && !focused) {
            Function0 callback = onClick;
            if (callback != null) {
                callback.invoke();
            }
        }
        return Unit.INSTANCE;
    }
}
