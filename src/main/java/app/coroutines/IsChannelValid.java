/*
 * Takes a possibly null ExtendedChannel and pulls out its channel field. It returns the value that
 * com.bumptech.glide.e_2.q0 gives for that channel, or false when there is no channel. invoke
 * stores the holder on a fresh instance through create and runs invokeSuspend.
 */
package app.coroutines;

import app.channel.ExtendedChannel;
import app.coroutine.context.Continuation;
import app.result.ResultKt;
import coroutines.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import ws.loops.common.model.Channel;

public final class IsChannelValid extends SuspendLambda implements Function2 {
    public Object channelHolder;

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        IsChannelValid check = new IsChannelValid(2, continuation);
        check.channelHolder = obj;
        return check;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((IsChannelValid) create((ExtendedChannel) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        ExtendedChannel channelHolder = (ExtendedChannel) this.channelHolder;
        // A null holder and a holder whose channel field is null both lead to false below, so q0
        // is never called with null.
        Channel channel = channelHolder != null ? channelHolder.channel : null;
        return channel != null ? com.bumptech.glide.e_2.q0(channel) : false;
    }

    public IsChannelValid(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
