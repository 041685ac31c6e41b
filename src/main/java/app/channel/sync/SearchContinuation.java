/*
 * Holds the saved state of a suspended CombinedItemStore.getItemFromStores call; on resume it sets
 * the sign bit of stateFlags and re-enters the static method with owner, four nulls and itself.
 */
package app.channel.sync;

// Continuation state for CombinedItemStore.getItemFromStores.
public final class SearchContinuation extends Id.c_2 {
    public String query;
    public CombinedItemStore repository;
    public final CombinedItemStore owner;
    public int stateFlags;
    public Object resumeResult;

    public SearchContinuation(CombinedItemStore p1, Gd.a_2 p2) {
        super(p2);
        owner = p1;
    }

    @Override
    public final Object invokeSuspend(Object p1) {
        resumeResult = p1;
        stateFlags |= Integer.MIN_VALUE;
        Object result = CombinedItemStore.getItemFromStores(owner, null, null, null, null, this);
        // COROUTINE_SUSPENDED passes through; any other result is wrapped in Cd.o_2.
        return result == Hd.a_2.COROUTINE_SUSPENDED ? result : new Cd.o_2<>(result);
    }
}
