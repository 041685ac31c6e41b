/*
 * Coroutine body that reports through a callback whether a bottom sheet counts as collapsed. While
 * either captured state reports activity it reports false; otherwise it compares the sheet's
 * current anchored value to SheetValue.Collapsed. invoke creates a fresh copy and runs it once
 * without suspending.
 */
package app.chat.ui;

import runtime.snapshot.State;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.channel2.ComposeTheme;
import app.channel2.SheetValue;
import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import app.jobs.CoroutineScope;
import coroutines.SuspendLambda;

public final class CollapsedStateSuspendLambda extends SuspendLambda implements Function2 {
    public final Function1 $onCollapsedChanged;
    public final ComposeTheme $sheetState;
    public final State $isDragging;
    public final State $isAnimating;

    public CollapsedStateSuspendLambda(Function1 onCollapsedChanged, ComposeTheme sheetState, State isDragging, State isAnimating, Continuation2 continuation) {
        super(2, continuation);
        this.$onCollapsedChanged = onCollapsedChanged;
        this.$sheetState = sheetState;
        this.$isDragging = isDragging;
        this.$isAnimating = isAnimating;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 continuation) {
        // The incoming scope is not stored; the copy shares the same callback, sheet and states.
        return new CollapsedStateSuspendLambda(this.$onCollapsedChanged, this.$sheetState, this.$isDragging, this.$isAnimating, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((CollapsedStateSuspendLambda) create((CoroutineScope) scope, (Continuation2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // Dragging or animation forces false even if the sheet currently sits at Collapsed.
        if (ChatStateUtils.readTypingState(this.$isDragging) || ChatStateUtils.readOnlineState(this.$isAnimating)) {
            this.$onCollapsedChanged.invoke(Boolean.FALSE);
        } else {
            // Reads the anchored value at the moment the body runs, e.g. Collapsed gives true and
            // any other SheetValue gives false.
            this.$onCollapsedChanged.invoke(Boolean.valueOf(this.$sheetState.bottomSheet.anchoredState.currentValue.getValue() == SheetValue.Collapsed));
        }
        return Unit.INSTANCE;
    }
}
