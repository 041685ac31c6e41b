/*
 * Holds the saved state of a suspended ChannelStore.fetchChannel call; on resume it sets the sign
 * bit of stateFlags and re-enters fetchChannel with two nulls and itself.
 */
package app.channel.sync;

import java.io.Serializable;

// Continuation state for ChannelStore.fetchChannel.
public final class StoreReadContinuation extends Id.c_2 {
    public final ChannelStore store;
    public Serializable result;
    public int stateFlags;
    public Object resumeResult;

    public StoreReadContinuation(ChannelStore p1, Gd.a_2 p2) {
        super(p2);
        store = p1;
    }

    @Override
    public final Object invokeSuspend(Object p1) {
        resumeResult = p1;
        stateFlags |= Integer.MIN_VALUE;
        Serializable result = store.fetchChannel(null, null, this);
        // COROUTINE_SUSPENDED passes through; any other result is wrapped in Cd.o_2.
        return result == Hd.a_2.COROUTINE_SUSPENDED ? result : new Cd.o_2<>(result);
    }
}
