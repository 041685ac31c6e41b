/*
 * Coroutine body that finishes in one step: it calls X0.e_2.a on the stored animator and then
 * hides the keyboard for the stored view. invoke makes a fresh instance bound to the given
 * continuation through create and runs that one, so every run carries the same animator and view.
 */
package app.sheet;

import android.view.View;

import app.chat.ui2.MessageUiKt;

import app.jobs.J_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AnimateViewSuspendLambda extends Id.j_2 implements Function2 {
    public final X0.e_2 animator;
    public final View view;

    public AnimateViewSuspendLambda(X0.e_2 animator, View view, Gd.a_2 continuation) {
        super(2, continuation);
        this.animator = animator;
        this.view = view;
    }

    @Override
    public final Gd.a_2 create(Object object, Gd.a_2 continuation) {
        return new AnimateViewSuspendLambda(this.animator, this.view, continuation);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((AnimateViewSuspendLambda) this.create((J_2) object,
                (Gd.a_2) object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        // The suspended marker is read but never returned, so the body always completes with Unit.
        Hd.a_2 coroutineSingletons = Hd.a_2.COROUTINE_SUSPENDED;
        Cd.q_2.b(object);
        X0.e_2.a(this.animator);
        MessageUiKt.hideKeyboard(this.view);
        return Unit.INSTANCE;
    }
}
