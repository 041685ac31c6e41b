/*
 * Resumption frame for CachedFileStore.pruneEntries, with store and key as slots for that method's
 * state. When resumed it saves the value, sets label's top bit and re-enters pruneEntries.
 */
package app.filestore;

import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import results.Result;
import coroutines.ContinuationImpl;
import ws.loops.common.messaging.api.CacheProvider;

public final class EntryPruneContinuation extends ContinuationImpl {
    public Object store;
    public CacheProvider.CacheKey key;
    public Object result;
    public int label;
    public final CachedFileStore owner;

    public EntryPruneContinuation(CachedFileStore cachedFileStore, Continuation2 continuation) {
        super(continuation);
        this.owner = cachedFileStore;
    }

    @Override // coroutines.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object objPruneEntries = this.owner.pruneEntries(null, this);
        // A finished result is boxed in Result, while COROUTINE_SUSPENDED is passed back as is, so
        // the caller can tell that the work is still pending.
        return objPruneEntries == CoroutineSingletons.COROUTINE_SUSPENDED ? objPruneEntries : new Result<>(objPruneEntries);
    }
}
