/*
 * Suspend lambda that passes a Channel's members, as an Iterable, to X0 and returns the result
 * without suspending.
 */
package app.chat.messages;

import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import coroutines.SuspendLambda;
import result.ResultKt;
import ws.loops.common.model.Channel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ChannelMessagesContinuation extends SuspendLambda implements Function2 {
    public Object channel;

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        // Each call gets a new instance carrying its own channel into invokeSuspend. Arity 2
        // matches the (channel, continuation) pair taken by invoke.
        ChannelMessagesContinuation channelMessagesContinuation = new ChannelMessagesContinuation(2, continuation2);
        channelMessagesContinuation.channel = obj;
        return channelMessagesContinuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ChannelMessagesContinuation) create((Channel) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The channel must be non-null and its members must be an Iterable, or the call or the
        // cast throws.
        return com.bumptech.glide.d_2.X0((Iterable) ((Channel) this.channel).getMembers());
    }

    public ChannelMessagesContinuation(int arity, Continuation2 continuation2) {
        super(arity, continuation2);
    }
}
