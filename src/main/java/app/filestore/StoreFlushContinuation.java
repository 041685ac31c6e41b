/*
 * Resumption frame for CachedFileStore.flushEntries. Resuming stores the value, sets label's top
 * bit and calls flushEntries with this frame between two null arguments.
 */
package app.filestore;

import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import results.Result;
import coroutines.ContinuationImpl;

public final class StoreFlushContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final CachedFileStore owner;

    public StoreFlushContinuation(CachedFileStore cachedFileStore, Continuation2 continuation) {
        super(continuation);
        this.owner = cachedFileStore;
    }

    @Override // coroutines.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object objFlushEntries = this.owner.flushEntries(null, this, null);
        // A finished value is wrapped in Result. COROUTINE_SUSPENDED is returned unwrapped so that
        // it still reads as the pending marker.
        return objFlushEntries == CoroutineSingletons.COROUTINE_SUSPENDED ? objFlushEntries : new Result<>(objFlushEntries);
    }
}
