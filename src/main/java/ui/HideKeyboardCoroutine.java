/*
 * Coroutine body that hides the bottom sheet through BottomSheetState.hide and then, if a HostRef
 * was given, sends HideKeyboard to the event sink that HostRef holds. create copies both captured
 * values into a new instance per launch. invoke runs create and then invokeSuspend and returns
 * Unit without suspending.
 */
package ui;

import text.EventSink;
import text.KeyboardEvent;
import focus.BottomSheetState;
import app.coroutine.CoroutineSingletons;
import continuation.Continuation;
import app.dispatch3.HostRef;
import app.dispatch3.HostRefHolder;
import app.jobs.CoroutineScope;
import coroutines.SuspendLambda;
import outcome.ResultKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HideKeyboardCoroutine extends SuspendLambda implements Function2 {
    public final BottomSheetState controller;
    public final HostRef hostRef;

    public HideKeyboardCoroutine(BottomSheetState controller, HostRef hostRef, Continuation completion) {
        super(2, completion);
        this.controller = controller;
        this.hostRef = hostRef;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new HideKeyboardCoroutine(controller, hostRef, completion);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        return ((HideKeyboardCoroutine) create((CoroutineScope) o, (Continuation) o1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // The sheet is hidden first, so the keyboard event always comes after it. The hide runs
        // even when hostRef is null.
        BottomSheetState.hide(controller);
        HostRef hostRef = this.hostRef;
        // A null hostRef skips only the keyboard step. Otherwise the ref is cast to HostRefHolder
        // and its sink to EventSink, so any other types fail with ClassCastException.
        if (hostRef != null) {
            ((EventSink) ((HostRefHolder) hostRef).ref.sink).send(KeyboardEvent.HideKeyboard);
        }
        return Unit.INSTANCE;
    }
}
