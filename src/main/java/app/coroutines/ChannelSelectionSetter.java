/*
 * Writes each emitted looper name map into the view model's itemsState and replaces the previous
 * value; a null emission sets it to null. create binds the emitted value to a fresh copy, and
 * invoke runs that copy at once.
 */
package app.coroutines;

import context.Continuation;
import coroutines.SuspendLambda;
import flow.MutableValueFlow;
import app.collections.LooperNameMap;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import results.ResultKt;

import ws.loops.app.viewModel.LoopsActivityViewModel;

/**
 * Suspend lambda that stores each emitted value, null included, in the view
 * model's items state.
 */
public final class ChannelSelectionSetter extends SuspendLambda implements Function2 {
    public Object channel;
    public final LoopsActivityViewModel viewModel;

    public ChannelSelectionSetter(LoopsActivityViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        ChannelSelectionSetter setter = new ChannelSelectionSetter(viewModel, completion);
        setter.channel = value;
        return setter;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ChannelSelectionSetter) create((LooperNameMap) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrow a failed result
        ResultKt.throwOnFailure(result);
        LooperNameMap channel = (LooperNameMap) this.channel;
        MutableValueFlow itemsState = viewModel.itemsState;
        Object expected;
        // The compare-and-set is retried until it succeeds, so the emitted map always ends up
        // stored even if another writer changes the state between the read and the write; the old
        // value is not used.
        do {
            expected = itemsState.getValue();
        } while (!itemsState.compareAndSet(expected, channel));
        return Unit.INSTANCE;
    }
}
