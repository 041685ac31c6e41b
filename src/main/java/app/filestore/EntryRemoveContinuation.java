/*
 * Resumption frame for CachedFileStore.removeEntry. store and key are slots for that method's
 * state across a suspension. On resume it records the value, sets label's top bit and returns
 * whatever removeEntry returns, without wrapping.
 */
package app.filestore;

import app.coroutine.context.Continuation2;
import coroutines.ContinuationImpl;
import ws.loops.common.messaging.api.CacheProvider;

public final class EntryRemoveContinuation extends ContinuationImpl {
    public CachedFileStore store;
    public CacheProvider.CacheKey key;
    public Object result;
    public int label;
    public final CachedFileStore owner;

    public EntryRemoveContinuation(CachedFileStore cachedFileStore, Continuation2 continuation) {
        super(continuation);
        this.owner = cachedFileStore;
    }

    @Override // coroutines.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.removeEntry(null, this);
    }
}
