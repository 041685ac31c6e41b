/*
 * Resumption frame for FileCacheProvider.getCachedValue, with slots for a provider, a CacheKey and
 * a Mutex. On resume it stores the value, sets label's top bit and re-enters getCachedValue with
 * null and this frame.
 */
package app.filestore;

import java.io.Serializable;

import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import results.Result;
import coroutines.ContinuationImpl;
import sync.Mutex;
import ws.loops.common.messaging.api.CacheProvider;

public final class KeyLookupContinuation extends ContinuationImpl {
    public FileCacheProvider store;
    public CacheProvider.CacheKey key;
    public Mutex flow;
    public Object result;
    public int label;
    public final FileCacheProvider owner;

    public KeyLookupContinuation(FileCacheProvider fileCacheProvider, Continuation2 continuation) {
        super(continuation);
        this.owner = fileCacheProvider;
    }

    @Override // coroutines.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Serializable objGetCachedValue = this.owner.getCachedValue(null, this);
        // The Serializable result is boxed in Result unless it is the COROUTINE_SUSPENDED marker,
        // which must reach the caller unchanged to signal that the call has not finished.
        return objGetCachedValue == CoroutineSingletons.COROUTINE_SUSPENDED ? objGetCachedValue : new Result<>(objGetCachedValue);
    }
}
