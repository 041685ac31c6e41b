/*
 * Holds the saved state of a suspended CombinedItemStore.getAllItemsFromStores call, with index,
 * results and items fields; on resume it sets the sign bit of stateFlags and re-enters with owner
 * and itself.
 */
package app.channel.sync;

// Continuation state for CombinedItemStore.getAllItemsFromStores.
public final class SyncAllContinuation extends Id.c_2 {
    public CombinedItemStore repository;
    public final CombinedItemStore owner;
    public int stateFlags;
    public Object resumeResult;
    public int index;
    public Object[] results;
    public Object[] items;

    public SyncAllContinuation(CombinedItemStore p1, Gd.a_2 p2) {
        super(p2);
        owner = p1;
    }

    @Override
    public final Object invokeSuspend(Object p1) {
        resumeResult = p1;
        stateFlags |= Integer.MIN_VALUE;
        return CombinedItemStore.getAllItemsFromStores(owner, this);
    }
}
