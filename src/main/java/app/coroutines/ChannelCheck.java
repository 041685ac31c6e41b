/*
 * Maps a possibly null Channel to a Boolean from ChannelUiHelpers.isValidChannel. invoke builds a
 * fresh instance through create, which stores the channel, and then runs invokeSuspend on that
 * instance at once.
 */
package app.coroutines;

import app.coroutine.context.Continuation;
import app.result.ResultKt;
import app.ui.ChannelUiHelpers;
import coroutines.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import ws.loops.common.model.Channel;

public final class ChannelCheck extends SuspendLambda implements Function2 {
    /**
     * Set only by create, and read back in invokeSuspend as a Channel.
     */
    public Object channel;

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ChannelCheck check = new ChannelCheck(2, continuation);
        check.channel = obj;
        return check;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ChannelCheck) create((Channel) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        Channel it = (Channel) this.channel;
        // A null channel gives null rather than false, so callers can get three outcomes: true,
        // false or null.
        return it != null ? Boolean.valueOf(ChannelUiHelpers.isValidChannel(it)) : null;
    }

    public ChannelCheck(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
