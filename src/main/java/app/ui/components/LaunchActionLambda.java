/*
 * When invoked, starts one coroutine in the stored scope through launchWithDefaults, choosing the
 * suspend block by kind; each block is built with the stored state and a null second argument.
 */
package app.ui.components;

import app.ui.ChannelUiHelpers;

import app.newloop.ui.NewLoopComposables2;
import app.newloop.ui.ResetStateSuspend;

import app.coroutines3.FirstStateAwaitF;

import app.jobs.CoroutineScope;

import app.channel2.ComposeTheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LaunchActionLambda implements Function0 {
    public final int kind;
    public final CoroutineScope scope;
    public final ComposeTheme state;

    public LaunchActionLambda(CoroutineScope coroutineScope, ComposeTheme channelState, int kind) {
        this.kind = kind;
        this.scope = coroutineScope;
        this.state = channelState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // 0 runs LaunchStateSuspend, 1 runs ResetStateSuspend, and any other value runs
        // FirstStateAwaitF.
        switch (this.kind) {
            case 0:
                // The two nulls and the 3 are passed the same way in every branch, so only the
                // block differs.
                ChannelUiHelpers.launchWithDefaults(this.scope, null, null, new LaunchStateSuspend(this.state, null), 3);
                return Unit.INSTANCE;
            case 1:
                float f = NewLoopComposables2.IconSize;
                ChannelUiHelpers.launchWithDefaults(this.scope, null, null, new ResetStateSuspend(this.state, null), 3);
                return Unit.INSTANCE;
            default:
                ChannelUiHelpers.launchWithDefaults(this.scope, null, null, new FirstStateAwaitF(this.state, null), 3);
                return Unit.INSTANCE;
        }
    }
}
