/*
 * Holds the saved state of a suspended CombinedItemStore.deleteItemEverywhere call, keeping
 * pendingArg and pending between steps.
 */
package app.channel.sync;

// Continuation state for CombinedItemStore.deleteItemEverywhere.
public final class UserUpdateContinuation extends Id.c_2 {
    public Object pendingArg;
    public Object pending;
    public final CombinedItemStore owner;
    public int stateFlags;
    public Object resumeResult;

    public UserUpdateContinuation(CombinedItemStore p1, Gd.a_2 p2) {
        super(p2);
        owner = p1;
    }

    @Override
    public final Object invokeSuspend(Object p1) {
        resumeResult = p1;
        stateFlags |= Integer.MIN_VALUE;
        // The continuation comes before owner; a suspended marker passes through, and any other
        // result is wrapped in Cd.o_2.
        Object result = CombinedItemStore.deleteItemEverywhere(null, this, owner);
        return result == Hd.a_2.COROUTINE_SUSPENDED ? result : new Cd.o_2<>(result);
    }
}
