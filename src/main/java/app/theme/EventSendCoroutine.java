/*
 * A two-argument suspend lambda that captures an eventName. When run, it passes
 * PreferenceKeys.onboardingWorkspaceNameKey and that name to the bound collector's e method.
 * invoke binds the collector through create and runs the body at once, which returns Unit without
 * suspending.
 */
package app.theme;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EventSendCoroutine extends Id.j_2 implements Function2 {
    public Object collector;
    public final String eventName;

    public EventSendCoroutine(final String eventName, final Gd.a_2 continuation) {
        super(2, continuation);
        this.eventName = eventName;
    }

    /**
     * Each run gets a fresh copy that carries the same eventName, so the collector field of one
     * run never leaks into another.
     */
    @Override
    public final Gd.a_2 create(final Object collector, final Gd.a_2 completion) {
        final EventSendCoroutine continuation = new EventSendCoroutine(this.eventName, completion);
        continuation.collector = collector;
        return continuation;
    }

    @Override
    public final Object invoke(final Object collector, final Object continuation) {
        final EventSendCoroutine cont = (EventSendCoroutine) this.create((D2.b_2) collector, (Gd.a_2) continuation);
        return cont.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        final Hd.a_2 coroutineSingletons = Hd.a_2.COROUTINE_SUSPENDED;
        Cd.q_2.b(result);
        // This cast relies on create having bound a D2.b_2. Calling invokeSuspend on an instance
        // whose collector is still null throws NullPointerException at the e call.
        final D2.b_2 collector = (D2.b_2) this.collector;
        final D2.e_2 key = PreferenceKeys.lastEnteredMyNetworkKey;
        collector.e(PreferenceKeys.onboardingWorkspaceNameKey, this.eventName);
        return Unit.INSTANCE;
    }
}
