/*
 * A coroutine body that, when run, sets a visibility flag to true once a non-null, non-zero
 * selected index equals the expected index. invoke first calls create, which builds a fresh
 * instance carrying the three captured values and the new continuation, and then runs
 * invokeSuspend on it with Unit. The body never suspends and always returns Unit.
 */
package app.chat.input;

import results.ResultKt;

import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import app.jobs.CoroutineScope;
import coroutines.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import runtime.snapshot.MutableState;

public final class ChannelSelectCoroutine extends SuspendLambda implements Function2 {
    public final Integer selectedIndex;
    public final int expectedIndex;
    public final MutableState visibleState;

    public ChannelSelectCoroutine(Integer selectedIndex, int expectedIndex, MutableState visibleState, Continuation2 continuation) {
        // The arity passed up is 2, matching the scope and continuation that invoke receives.
        super(2, continuation);
        this.selectedIndex = selectedIndex;
        this.expectedIndex = expectedIndex;
        this.visibleState = visibleState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        return ((ChannelSelectCoroutine) create((CoroutineScope) scope, (Continuation2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 continuation) {
        return new ChannelSelectCoroutine(this.selectedIndex, this.expectedIndex, this.visibleState, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        MutableState mutableState;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed result holds a failure, before any state is read or written.
        ResultKt.throwOnFailure(result);
        Integer selected = this.selectedIndex;
        // Shows the state once the selected, non-zero index matches the expected one
        if ((selected == null || selected.intValue() != 0) && selected != null && this.expectedIndex == selected.intValue() && !(((Boolean) this.visibleState.getValue())).booleanValue()) {
                // Example: with selected 3, expected 3 and the flag false, the flag becomes true.
                // A flag that is already true is not written again. A selected value of 0 or null
                // never sets it, even when expected is 0.
                mutableState = this.visibleState;
                mutableState.setValue(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }
}
