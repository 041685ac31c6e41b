/*
 * Decides for one emitted channel whether it passes isSpecialChannel and a second check, and
 * returns the combined Boolean. create stores the channel in a fresh copy, and invoke runs that
 * copy straight away with Unit.
 */
package app.coroutines;

import context.Continuation;
import coroutines.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import results.ResultKt;
import app.ui.ChannelUiHelpers;

import ws.loops.common.model.Channel;

/**
 * Suspend lambda that returns true if the channel passes both
 * {@link ChannelUiHelpers#isSpecialChannel} and the second channel check.
 */
public final class ChannelAvailabilityCheck extends SuspendLambda implements Function2 {
    public Object channel;

    @Override
    public final Continuation create(Object value, Continuation completion) {
        ChannelAvailabilityCheck check = new ChannelAvailabilityCheck(2, completion);
        check.channel = value;
        return check;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ChannelAvailabilityCheck) create((Channel) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        Channel current = (Channel) channel;
        // The && short-circuits, so the second check runs only for channels that isSpecialChannel
        // accepts; the channel is passed on without a null check here.
        return ChannelUiHelpers.isSpecialChannel(current) && com.bumptech.glide.e_2.k0(current);
    }

    /**
     * The arity is passed through unchanged; create always uses 2.
     */
    public ChannelAvailabilityCheck(int arity, Continuation completion) {
        super(arity, completion);
    }
}
