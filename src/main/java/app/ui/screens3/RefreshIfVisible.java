/*
 * Runs as a suspendable block: invoke builds a fresh copy through create and runs its
 * invokeSuspend, which calls refresh on the AtomViewModel only when visibleState reads true at
 * that moment.
 */
package app.ui.screens3;

import H0.r1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ws.loops.app.viewModel.AtomViewModel;

public final class RefreshIfVisible extends Id.j_2 implements Function2 {
    public final AtomViewModel viewModel;
    public final r1_2 visibleState;

    public RefreshIfVisible(AtomViewModel viewModel, r1_2 state, Gd.a_2 continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        visibleState = state;
    }

    @Override
    public final Gd.a_2 create(Object obj, Gd.a_2 continuation) {
        return new RefreshIfVisible(viewModel, visibleState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must cast to app.jobs.J_2 even though create ignores it; each invoke
        // works on a new instance.
        return ((RefreshIfVisible) create((app.jobs.J_2) obj, (Gd.a_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Hd.a_2 coroutineSingletons = Hd.a_2.COROUTINE_SUSPENDED;
        Cd.q_2.b(obj);
        float f = ChannelScreenKt.HeaderPadding;
        // The state is read once and never awaited, so a later change in visibility does not
        // trigger another refresh.
        if (((Boolean) visibleState.getValue()).booleanValue()) {
            viewModel.refresh();
        }
        return Unit.INSTANCE;
    }
}
