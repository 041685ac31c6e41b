/*
 * Forwards one received element into a channel's buffer: a closed element closes the emitter,
 * cancels on a carried failure and yields FALSE, while an open element is offered to the buffer
 * and yields TRUE. A fresh instance handles each element.
 */
package app.flow3;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import coroutines.SuspendLambda;

import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import app.ui.util2.AccountSetupWizardKt;

import channels.AuthResponse;
import channels.Closed;
import channels.Emitter;
import channels.Notification;
import channels.Wrapped;

import results.ResultKt;

import contacts.ContactSearchComposables;

public final class SendCompletionLambda extends SuspendLambda implements Function2 {
    public final AuthResponse channel;
    /**
     * Set only by create to the Wrapped element this instance handles.
     */
    public Object value;

    public SendCompletionLambda(AuthResponse channel, Continuation2 completion) {
        super(2, completion);
        this.channel = channel;
    }

    @Override
    public final Continuation2 create(Object element, Continuation2 completion) {
        SendCompletionLambda lambda = new SendCompletionLambda(this.channel, completion);
        lambda.value = element;
        return lambda;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object element, Object continuation) {
        Object contents = ((Wrapped) element).contents;
        return ((SendCompletionLambda) create(new Wrapped(contents), (Continuation2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        Object contents = ((Wrapped) this.value).contents;
        boolean isClosed = contents instanceof Closed;
        CancellationException cancellation = null;
        AuthResponse authResponse = this.channel;
        if (isClosed) {
            ((Emitter) authResponse).closeWith(null);
            Throwable failure = Wrapped.exceptionOf(contents);
            if (failure != null) {
                AccountSetupWizardKt.cancelScope(authResponse, ContactSearchComposables.withCause("Couldn't retrieve element", failure));
            }
            // This is the only FALSE the body returns; every open element, whatever the offer
            // result, leads to TRUE.
            return Boolean.FALSE;
        }
        Wrapped.checkOpen(contents);
        // A Notification result that is not also Closed triggers cancellation with a message
        // asking for more dispatcher capacity or buffer(...); a Closed or any other result cancels
        // nothing.
        Object offerResult = ((Emitter) authResponse).buffer.offer(contents);
        if (!(offerResult instanceof Closed) && offerResult instanceof Notification) {
            cancellation = new CancellationException("Cannot deliver object notifications. Increase dispatcher processing resources or buffer the flow with buffer(...)");
        }
        if (cancellation != null) {
            // Cancelling the scope does not change the return value: this path still returns TRUE.
            AccountSetupWizardKt.cancelScope(authResponse, cancellation);
        }
        return Boolean.TRUE;
    }
}
