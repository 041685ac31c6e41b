/*
 * Suspend-lambda body that reacts to the keyboard state read from an insets holder. When the
 * keyboard is not visible but the focus state holds true, it clears the ime state, dispatches
 * action 0, calls the dismiss callback and calls hide(8) on a window controller chosen by API
 * level. On every run it then writes the current keyboard visibility into the visible state.
 * create copies all captured values into a fresh instance, and invoke builds that instance and
 * runs it at once.
 */
package app.colorpicker;

import runtime.snapshot.MutableState;

import insets.InsetsHolder;

import insets.InsetsState;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import toolbar.ToolbarState;

import dispatch.ActionDispatcher;

import dispatch.ActionDispatcherImpl;

import app.jobs.CoroutineScope;

import app.coroutine.CoroutineSingletons;

import app.coroutine.context.Continuation2;

import coroutines.SuspendLambda;

import results.ResultHelpers;

import windowing.LegacyWindowController;
import windowing.WindowController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class KeyboardVisibilityEffect extends SuspendLambda implements Function2 {
    public final InsetsHolder windowInsets;
    public final ActionDispatcher callbacks;
    public final Function0 onDismiss;
    public final Context context;
    public final EditText editText;
    public final MutableState focusState;
    public final MutableState imeState;
    public final MutableState visibleState;

    public KeyboardVisibilityEffect(InsetsHolder insetsHolder, ActionDispatcher actionDispatcher, Function0 function0, Context context, EditText editText, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, Continuation2 continuation2) {
        super(2, continuation2);
        this.windowInsets = insetsHolder;
        this.callbacks = actionDispatcher;
        this.onDismiss = function0;
        this.context = context;
        this.editText = editText;
        this.focusState = mutableState;
        this.imeState = mutableState2;
        this.visibleState = mutableState3;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        MutableState mutableState = this.imeState;
        MutableState mutableState2 = this.visibleState;
        return new KeyboardVisibilityEffect(this.windowInsets, this.callbacks, this.onDismiss, this.context, this.editText, this.focusState, mutableState, mutableState2, continuation2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Casts its arguments to a scope and a continuation, builds a fresh instance, and runs its
        // body immediately with Unit as the resume value.
        return ((KeyboardVisibilityEffect) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value carries a failure, before any state is touched.
        ResultHelpers.throwOnFailure(obj);
        // A hidden keyboard with the focus flag false skips this whole branch and only updates the
        // visible flag below.
        if (!((InsetsState) this.windowInsets).isImeVisible()) {
            float f = MediaEditScreenKt.LargeSpacing;
            if (((Boolean) this.focusState.getValue()).booleanValue()) {
                // The order is fixed: clear imeState, dispatch action 0, call onDismiss, then hide
                // through the window controller.
                this.imeState.setValue(null);
                ((ActionDispatcherImpl) this.callbacks).dispatch(0);
                this.onDismiss.invoke();
                Window window = com.bumptech.glide.d_2.f0(this.context).getWindow();
                // From API level 30 the newer WindowController is used, below it the legacy one;
                // both receive the same window and a ToolbarState wrapping the edit text.
                ToolbarState toolbarState = new ToolbarState((View) this.editText);
                (Build.VERSION.SDK_INT >= 30 ? new WindowController(window, toolbarState) : new LegacyWindowController(window, toolbarState)).hide(8);
            }
        }
        // Visibility is read a second time, after the dismiss branch, and stored in visibleState
        // on every run whichever branch was taken.
        boolean imeVisible = ((InsetsState) this.windowInsets).isImeVisible();
        float f2 = MediaEditScreenKt.LargeSpacing;
        this.visibleState.setValue(imeVisible);
        return Unit.INSTANCE;
    }
}
