/*
 * Resumption frame for CachedFileStore.syncStore. On resume it records the value, sets label's top
 * bit and re-enters syncStore with a null first argument.
 */
package app.filestore;

import java.io.Serializable;

import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import results.Result;
import coroutines.ContinuationImpl;

public final class StoreSyncContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final CachedFileStore owner;

    public StoreSyncContinuation(CachedFileStore cachedFileStore, Continuation2 continuation) {
        super(continuation);
        this.owner = cachedFileStore;
    }

    @Override // coroutines.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Serializable objSyncStore = this.owner.syncStore(null, this);
        // The Serializable outcome is boxed in Result unless it is the COROUTINE_SUSPENDED marker,
        // which is returned untouched.
        return objSyncStore == CoroutineSingletons.COROUTINE_SUSPENDED ? objSyncStore : new Result<>(objSyncStore);
    }
}
