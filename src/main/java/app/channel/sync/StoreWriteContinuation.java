/*
 * Holds the saved state of a suspended ChannelStore.persistChannel call; on resume it sets the
 * sign bit of stateFlags and re-enters persistChannel with a null argument and itself.
 */
package app.channel.sync;

import java.io.Serializable;

// Continuation state for ChannelStore.persistChannel.
public final class StoreWriteContinuation extends Id.c_2 {
    public ChannelStore store;
    public final ChannelStore owner;
    public int stateFlags;
    public Object resumeResult;

    public StoreWriteContinuation(ChannelStore p1, Gd.a_2 p2) {
        super(p2);
        owner = p1;
    }

    @Override
    public final Object invokeSuspend(Object p1) {
        resumeResult = p1;
        stateFlags |= Integer.MIN_VALUE;
        Serializable result = owner.persistChannel(null, this);
        // COROUTINE_SUSPENDED passes through; any other result is wrapped in Cd.o_2.
        return result == Hd.a_2.COROUTINE_SUSPENDED ? result : new Cd.o_2<>(result);
    }
}
