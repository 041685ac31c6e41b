/*
 * Resumption frame for CachedFileStore.lookupKey, holding a CacheKey slot, the resume value and
 * the step label. On resume it sets label's top bit, leaving the lower bits as they were, and
 * calls lookupKey with a null first argument and this frame.
 */
package app.filestore;

import app.coroutine.context.Continuation2;
import coroutines.ContinuationImpl;
import ws.loops.common.messaging.api.CacheProvider;

public final class CacheKeyContinuation extends ContinuationImpl {
    public CacheProvider.CacheKey key;
    public Object result;
    public int label;
    public final CachedFileStore owner;

    public CacheKeyContinuation(CachedFileStore cachedFileStore, Continuation2 continuation) {
        super(continuation);
        this.owner = cachedFileStore;
    }

    @Override // coroutines.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.lookupKey(null, this);
    }
}
