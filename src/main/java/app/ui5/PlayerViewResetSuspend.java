/*
 * Wraps one step on a PlayerView as a two-argument function object built on Id.j_2. Invoke casts
 * its arguments, builds a fresh copy bound to the same view through create, and runs invokeSuspend
 * with Unit. That body calls Cd.q_2.b on the incoming result, passes playerView.i() into
 * playerView.j, and returns Unit directly.
 */
package app.ui5;

import androidx.media3.ui.PlayerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PlayerViewResetSuspend extends Id.j_2 implements Function2 {
    public final PlayerView playerView;

    public PlayerViewResetSuspend(PlayerView playerView, Gd.a_2 continuation) {
        super(2, continuation);
        this.playerView = playerView;
    }

    @Override
    public final Gd.a_2 create(Object value, Gd.a_2 continuation) {
        return new PlayerViewResetSuspend(playerView, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((PlayerViewResetSuspend) create((app.jobs.J_2) coroutineScope, (Gd.a_2) continuation))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Hd.a_2 coroutineSingletons = Hd.a_2.COROUTINE_SUSPENDED;
        Cd.q_2.b(result);
        PlayerView playerView = this.playerView;
        playerView.j(playerView.i());
        return Unit.INSTANCE;
    }
}
