/*
 * A suspend lambda that captures a UiTheme. When run, it passes PreferenceKeys.themeKey and the
 * theme's enum name to the bound collector's e method, then returns Unit without suspending.
 */
package app.theme;

import app.settings.UiTheme;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NameEventCoroutine extends Id.j_2 implements Function2 {
    public Object collector;
    public final UiTheme type;

    public NameEventCoroutine(final UiTheme type, final Gd.a_2 continuation) {
        super(2, continuation);
        this.type = type;
    }

    /**
     * Returns a new instance for each run that carries the same theme. The collector is bound only
     * on that copy.
     */
    @Override
    public final Gd.a_2 create(final Object collector, final Gd.a_2 completion) {
        final NameEventCoroutine continuation = new NameEventCoroutine(this.type, completion);
        continuation.collector = collector;
        return continuation;
    }

    @Override
    public final Object invoke(final Object collector, final Object continuation) {
        final NameEventCoroutine cont = (NameEventCoroutine) this.create((D2.b_2) collector, (Gd.a_2) continuation);
        return cont.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        final Hd.a_2 coroutineSingletons = Hd.a_2.COROUTINE_SUSPENDED;
        Cd.q_2.b(result);
        final D2.b_2 collector = (D2.b_2) this.collector;
        final D2.e_2 key = PreferenceKeys.lastEnteredMyNetworkKey;
        // name() yields the constant's declared identifier, so renaming a UiTheme constant changes
        // the value passed here. A null type throws NullPointerException.
        collector.e(PreferenceKeys.themeKey, this.type.name());
        return Unit.INSTANCE;
    }
}
