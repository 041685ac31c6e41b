/*
 * Checks one received element against a predicate for a channel: a matching, closed or failed
 * element closes the emitter and yields FALSE, and a non-matching open one yields TRUE. Each
 * element runs in a fresh instance made by create.
 */
package app.flow3;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import coroutines.SuspendLambda;

import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import app.ui.util2.AccountSetupWizardKt;

import channels.AuthResponse;
import channels.Closed;
import channels.Emitter;
import channels.Wrapped;

import results.ResultKt;

import contacts.ContactSearchComposables;

public final class FilterCollectorLambda extends SuspendLambda implements Function2 {
    public final AuthResponse channel;
    public final Function1 predicate;
    /**
     * The element for this instance, set only by create; invokeSuspend reads it as a Wrapped.
     */
    public Object value;

    public FilterCollectorLambda(Function1 predicate, AuthResponse channel, Continuation2 completion) {
        super(2, completion);
        this.predicate = predicate;
        this.channel = channel;
    }

    @Override
    public final Continuation2 create(Object element, Continuation2 completion) {
        FilterCollectorLambda lambda = new FilterCollectorLambda(this.predicate, this.channel, completion);
        lambda.value = element;
        return lambda;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object element, Object continuation) {
        Object contents = ((Wrapped) element).contents;
        // Rewraps the contents in a new Wrapped, so the instance never shares the caller's wrapper
        // object.
        return ((FilterCollectorLambda) create(new Wrapped(contents), (Continuation2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        Object contents = ((Wrapped) this.value).contents;
        if (!(contents instanceof Closed)) {
            Wrapped.checkOpen(contents);
            // Example: with predicate x -> x > 3, element 2 returns TRUE here and element 5 falls
            // through to close the channel and return FALSE.
            if (!((Boolean) this.predicate.invoke(contents)).booleanValue()) {
                return Boolean.TRUE;
            }
        }
        AuthResponse authResponse = this.channel;
        ((Emitter) authResponse).closeWith(null);
        // If contents carries a failure, the scope is cancelled with it wrapped as the cause under
        // the message; otherwise only the close above happens.
        Throwable failure = Wrapped.exceptionOf(contents);
        if (failure != null) {
            AccountSetupWizardKt.cancelScope(authResponse, ContactSearchComposables.withCause("Couldn't retrieve element", failure));
        }
        return Boolean.FALSE;
    }
}
