/*
 * A suspend lambda that captures nothing. When run, it passes
 * PreferenceKeys.visibleNotificationIdsKey and the constant Dd.P_2.a to the bound collector's e
 * method, then returns Unit without suspending. invoke goes through create, which builds a copy
 * with arity 2 and binds only the collector.
 */
package app.theme;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StatusSetCoroutine extends Id.j_2 implements Function2 {
    public Object collector;

    /**
     * The caller supplies the arity, but create always passes 2.
     */
    public StatusSetCoroutine(final int arity, final Gd.a_2 completion) {
        super(arity, completion);
    }

    @Override
    public final Gd.a_2 create(final Object collector, final Gd.a_2 completion) {
        final StatusSetCoroutine continuation = new StatusSetCoroutine(2, completion);
        continuation.collector = collector;
        return continuation;
    }

    @Override
    public final Object invoke(final Object collector, final Object continuation) {
        final StatusSetCoroutine cont = (StatusSetCoroutine) this.create((D2.b_2) collector, (Gd.a_2) continuation);
        return cont.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        final Hd.a_2 coroutineSingletons = Hd.a_2.COROUTINE_SUSPENDED;
        Cd.q_2.b(result);
        // The cast requires a bound D2.b_2; running with a null collector throws
        // NullPointerException at the e call.
        final D2.b_2 collector = (D2.b_2) this.collector;
        final D2.e_2 key = PreferenceKeys.lastEnteredMyNetworkKey;
        collector.e(PreferenceKeys.visibleNotificationIdsKey, Dd.P_2.a);
        return Unit.INSTANCE;
    }
}
