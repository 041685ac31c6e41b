/*
 * A two-argument suspend lambda that returns the given Channel unchanged. When the channel is
 * null, it first records in the view model's saved state that the user was removed from the
 * channel. invoke builds a fresh instance bound to the channel through create and runs its body at
 * once. The body never suspends.
 */
package app.coroutines;

import app.coroutine.context.Continuation2;
import coroutines.SuspendLambda;
import app.coroutine.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import results.ResultKt;
import ws.loops.app.viewModel.AtomViewModel;
import ws.loops.common.model.Channel;

public final class AtomChannelRemovalCheck extends SuspendLambda implements Function2 {
    public Object channel;
    public final AtomViewModel viewModel;

    public AtomChannelRemovalCheck(AtomViewModel atomViewModel, Continuation2 continuation2) {
        super(2, continuation2);
        this.viewModel = atomViewModel;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        AtomChannelRemovalCheck atomChannelRemovalCheck = new AtomChannelRemovalCheck(this.viewModel, continuation2);
        // The argument is stored on the new instance rather than on this one, so each call works
        // on its own instance.
        atomChannelRemovalCheck.channel = obj;
        return atomChannelRemovalCheck;
    }

    @Override
    public final Object invoke(Object channel, Object continuation) {
        AtomChannelRemovalCheck atomChannelRemovalCheck = (AtomChannelRemovalCheck) create((Channel) channel, (Continuation2) continuation);
        return atomChannelRemovalCheck.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the resumed value carries a failure, it is rethrown before the channel is read.
        ResultKt.throwOnFailure(obj);
        Channel channel = (Channel) this.channel;
        // A null channel is taken to mean removal, and the null is still returned to the caller.
        if (channel == null) {
            this.viewModel.savedState.set("isUserRemovedFromChannel", Boolean.TRUE);
        }
        return channel;
    }
}
