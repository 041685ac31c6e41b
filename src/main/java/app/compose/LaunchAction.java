/*
 * On invoke, hands scope to C.t_2.x1 together with a new block built from swipeableState and
 * onFinished, then returns Unit. A variant of 0 builds a DelayedSwipeLeftEffect, and any other
 * value builds a SwipeSettleContinuation. Each invoke creates a fresh block, so repeated calls
 * pass separate instances.
 */
package app.compose;

import app.swipe.SwipeSettleContinuation;
import app.swipe.SwipeableState;
import app.jobs.J_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LaunchAction implements Function0 {

    public final J_2 scope;

    public final SwipeableState swipeableState;

    public final Function0 onFinished;

    public final int variant;

    public LaunchAction(J_2 coroutineScope, SwipeableState swipeableState, Function0 onFinished, int variant) {
        this.variant = variant;
        this.scope = coroutineScope;
        this.swipeableState = swipeableState;
        this.onFinished = onFinished;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                C.t_2.x1(this.scope, null, null, new DelayedSwipeLeftEffect(this.swipeableState, this.onFinished, null), 3);
                return Unit.INSTANCE;
            default:
                C.t_2.x1(this.scope, null, null, new SwipeSettleContinuation(this.swipeableState, this.onFinished, null), 3);
                return Unit.INSTANCE;
        }
    }
}
