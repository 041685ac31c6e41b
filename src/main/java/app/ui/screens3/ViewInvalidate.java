/*
 * A suspendable block that calls MessageUiKt.hideKeyboard on the captured View; invoke builds a
 * fresh copy through create and runs it, and invokeSuspend finishes without waiting and returns
 * Unit.
 */
package app.ui.screens3;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.chat.ui2.MessageUiKt;

public final class ViewInvalidate extends Id.j_2 implements Function2 {
    public final View view;

    public ViewInvalidate(View view, Gd.a_2 continuation) {
        super(2, continuation);
        this.view = view;
    }

    @Override
    public final Gd.a_2 create(Object obj, Gd.a_2 continuation) {
        return new ViewInvalidate(this.view, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must cast to app.jobs.J_2 even though create ignores it.
        return ((ViewInvalidate) create((app.jobs.J_2) obj, (Gd.a_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Hd.a_2 coroutineSingletons = Hd.a_2.COROUTINE_SUSPENDED;
        Cd.q_2.b(obj);
        MessageUiKt.hideKeyboard(this.view);
        return Unit.INSTANCE;
    }
}
