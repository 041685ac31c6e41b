/*
 * Coroutine body that, when enabled, hides the keyboard for a view and then, if asked, expands a
 * bottom sheet state. It completes in one step without suspending. invoke makes a fresh copy
 * through create and runs it with Unit.
 */
package app.ui5;

import android.view.View;

import app.chat.ui2.MessageUiKt;
import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import app.jobs.CoroutineScope;
import app.sheet.BottomSheetState;
import coroutines.SuspendLambda;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;

public final class ViewScrollCoroutine extends SuspendLambda implements Function2 {
    public final boolean enabled;
    public final View view;
    public final boolean focusAfter;
    public final BottomSheetState focusRequester;

    public ViewScrollCoroutine(boolean enabled, View view, boolean focusAfter, BottomSheetState focusRequester, Continuation2 completion) {
        super(2, completion);
        this.enabled = enabled;
        this.view = view;
        this.focusAfter = focusAfter;
        this.focusRequester = focusRequester;
    }

    /**
     * Only the captured flags, view and sheet state are copied into the new instance; the scope
     * argument is ignored.
     */
    @Override
    public final Continuation2 create(Object value, Continuation2 completion) {
        boolean focusAfter = this.focusAfter;
        BottomSheetState focusRequester = this.focusRequester;
        return new ViewScrollCoroutine(enabled, view, focusAfter, focusRequester, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ViewScrollCoroutine) create((CoroutineScope) scope, (Continuation2) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result is rethrown before the view is touched.
        ResultKt.throwOnFailure(result);
        if (enabled) {
            // The keyboard is hidden before the sheet expands. With enabled false, neither step
            // runs, even when focusAfter is true.
            MessageUiKt.hideKeyboard(view);
            if (focusAfter) {
                BottomSheetState.expand(focusRequester);
            }
        }
        return Unit.INSTANCE;
    }
}
