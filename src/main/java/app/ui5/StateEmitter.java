/*
 * Runs as a coroutine body. When started, it reads the current value of a state holder through
 * ChannelStore.currentValue and passes it to an optional onValue callback. create builds a fresh
 * copy that holds the same callback and state with the given Gd.a_2. invoke goes through create
 * and then invokeSuspend, which returns Unit without awaiting anything.
 */
package app.ui5;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class StateEmitter extends Id.j_2 implements Function2 {
    public final Function1 $onValue;
    public final H0.l0_2 $state;

    public StateEmitter(Function1 onValue, H0.l0_2 state, Gd.a_2 continuation) {
        super(2, continuation);
        this.$onValue = onValue;
        this.$state = state;
    }

    @Override
    public final Gd.a_2 create(Object obj, Gd.a_2 continuation) {
        return new StateEmitter(this.$onValue, this.$state, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((StateEmitter) create((app.jobs.J_2) obj, (Gd.a_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Hd.a_2 coroutineSingletons = Hd.a_2.COROUTINE_SUSPENDED;
        Cd.q_2.b(obj);
        Function1 onValue = this.$onValue;
        // A null onValue makes the run a no-op, and the state is not read in that case.
        if (onValue != null) {
            onValue.invoke(ChannelStore.currentValue(this.$state));
        }
        return Unit.INSTANCE;
    }
}
