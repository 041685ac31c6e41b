/*
 * Holds the saved state of a suspended MessageStore.storeLocalMessage call; on resume it sets the
 * sign bit of stateFlags and re-enters with two nulls and itself.
 */
package app.channel.sync;

// Continuation state for MessageStore.storeLocalMessage.
public final class SyncContinuation extends Id.c_2 {
    public final MessageStore owner;
    public int stateFlags;
    public Object resumeResult;

    public SyncContinuation(MessageStore p1, Gd.a_2 p2) {
        super(p2);
        owner = p1;
    }

    @Override
    public final Object invokeSuspend(Object p1) {
        resumeResult = p1;
        stateFlags |= Integer.MIN_VALUE;
        Object result = owner.storeLocalMessage(null, null, this);
        // COROUTINE_SUSPENDED passes through; any other result is wrapped in Cd.o_2.
        return result == Hd.a_2.COROUTINE_SUSPENDED ? result : new Cd.o_2<>(result);
    }
}
