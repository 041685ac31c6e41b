/*
 * Coroutine body that hides the keyboard: it clears focus through the FocusHandler, then, if a
 * host reference was captured, sends a HideKeyboard event to that host's sink. invoke makes a
 * fresh copy through create and runs it once without suspending.
 */
package app.chat.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import app.dispatch3.HostRef;
import app.dispatch3.HostRefHolder;
import app.focus.FocusHandler;
import app.jobs.CoroutineScope;
import app.textinput.EventSink;
import app.textinput.KeyboardEvent;
import coroutines.SuspendLambda;

public final class HideKeyboardSuspendLambda extends SuspendLambda implements Function2 {
    public final FocusHandler $keyboard;
    /**
     * May be null; then only focus is cleared.
     */
    public final HostRef $keyboardEventHostRef;

    public HideKeyboardSuspendLambda(FocusHandler focusHandler, HostRef hostRef, Continuation2 continuation) {
        super(2, continuation);
        this.$keyboard = focusHandler;
        this.$keyboardEventHostRef = hostRef;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 continuation) {
        return new HideKeyboardSuspendLambda(this.$keyboard, this.$keyboardEventHostRef, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((HideKeyboardSuspendLambda) create((CoroutineScope) scope, (Continuation2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // Focus is cleared before the event is sent, and is cleared even when no host reference
        // exists.
        FocusHandler.clearFocus(this.$keyboard);
        HostRef hostRef = this.$keyboardEventHostRef;
        // The reference must be a HostRefHolder whose host sink is an EventSink, or the casts
        // throw.
        if (hostRef != null) {
            ((EventSink) ((HostRefHolder) hostRef).host.sink).send(KeyboardEvent.HideKeyboard);
        }
        return Unit.INSTANCE;
    }
}
