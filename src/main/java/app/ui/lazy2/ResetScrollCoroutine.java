/*
 * Coroutine block that resets an AppDefaults state to a new pair of values. It updates dimens with
 * firstValue and secondValue and drops the cached value, empties the assignment entries and resets
 * the current item and index, then calls j() on the node if one is attached.
 */
package app.ui.lazy2;

import k0.Q0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import m1.e0_2;

public final class ResetScrollCoroutine extends Id.j_2 implements Function2 {
    public final AppDefaults state;
    public final int firstValue;
    public final int secondValue;

    public ResetScrollCoroutine(AppDefaults state, int i, int i2, Gd.a_2 continuation) {
        super(2, continuation);
        this.state = state;
        this.firstValue = i;
        this.secondValue = i2;
    }

    @Override
    public final Gd.a_2 create(Object obj, Gd.a_2 continuation) {
        // Only the state and the two values carry over into the copy; the first argument is
        // ignored.
        return new ResetScrollCoroutine(state, firstValue, secondValue, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ResetScrollCoroutine) create((Q0_2) scope, (Gd.a_2) continuation))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object input) {
        Hd.a_2 coroutineSuspended = Hd.a_2.COROUTINE_SUSPENDED;
        Cd.q_2.b(input);
        AppDefaults appState = state;
        Dimens dimens = appState.dimens;
        dimens.update(firstValue, secondValue);
        dimens.cached = null;
        TaskAssignment assignment = appState.assignment;
        assignment.entries.clear();
        assignment.current = q0.H_2.a;
        assignment.index = -1;
        e0_2 node = appState.node;
        if (node != null) {
            ((androidx.compose.ui.node.a_2) node).j();
        }
        return Unit.INSTANCE;
    }
}
