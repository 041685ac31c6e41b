/*
 * Holds the saved state of a suspended CombinedItemStore.getLocalItemsMerged call, keeping pending
 * and repository between steps.
 */
package app.channel.sync;

// Continuation state for CombinedItemStore.getLocalItemsMerged.
public final class UserLookupContinuation extends Id.c_2 {
    public Object pending;
    public CombinedItemStore repository;
    public final CombinedItemStore owner;
    public int stateFlags;
    public Object resumeResult;

    public UserLookupContinuation(CombinedItemStore p1, Gd.a_2 p2) {
        super(p2);
        owner = p1;
    }

    @Override
    public final Object invokeSuspend(Object p1) {
        resumeResult = p1;
        stateFlags |= Integer.MIN_VALUE;
        // Here the continuation comes before owner, unlike in getItemFromStores; a suspended
        // marker passes through, and any other result is wrapped in Cd.o_2.
        Object result = CombinedItemStore.getLocalItemsMerged(null, this, owner);
        return result == Hd.a_2.COROUTINE_SUSPENDED ? result : new Cd.o_2<>(result);
    }
}
