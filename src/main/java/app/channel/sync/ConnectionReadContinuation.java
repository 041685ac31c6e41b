/*
 * Holds the saved state of a suspended MessageStatusStore.createLocalStatus call; on resume it
 * records the value, sets the sign bit of stateFlags and re-enters createLocalStatus with itself.
 */
package app.channel.sync;

import java.io.Serializable;

// Continuation state for MessageStatusStore.createLocalStatus.
public final class ConnectionReadContinuation extends Id.c_2 {
    public MessageStatusStore connection;
    public final MessageStatusStore owner;
    public int stateFlags;
    public Object resumeResult;

    public ConnectionReadContinuation(MessageStatusStore p1, Gd.a_2 p2) {
        super(p2);
        owner = p1;
    }

    @Override
    public final Object invokeSuspend(Object p1) {
        resumeResult = p1;
        stateFlags |= Integer.MIN_VALUE;
        Serializable result = owner.createLocalStatus(null, this);
        // The COROUTINE_SUSPENDED marker is passed through as is; any other result is wrapped in a
        // new Cd.o_2.
        return result == Hd.a_2.COROUTINE_SUSPENDED ? result : new Cd.o_2<>(result);
    }
}
