/*
 * Resumption frame for FileCacheProvider.readCache, with slots for a provider, a CacheKey and a
 * Mutex that readCache can keep across a suspension. On resume it saves the value, sets label's
 * top bit and re-enters readCache with a null first argument.
 */
package app.filestore;

import app.coroutine.context.Continuation2;
import coroutines.ContinuationImpl;
import sync.Mutex;
import ws.loops.common.messaging.api.CacheProvider;

public final class KeyCountContinuation extends ContinuationImpl {
    public FileCacheProvider store;
    public CacheProvider.CacheKey key;
    public Mutex flow;
    public Object result;
    public int label;
    public final FileCacheProvider owner;

    public KeyCountContinuation(FileCacheProvider fileCacheProvider, Continuation2 continuation) {
        super(continuation);
        this.owner = fileCacheProvider;
    }

    @Override // coroutines.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.readCache(null, this);
    }
}
