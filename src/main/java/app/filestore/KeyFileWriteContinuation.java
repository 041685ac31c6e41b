/*
 * Resumption frame for FileCacheProvider.cacheFile, keeping a provider, a CacheKey, a File and a
 * Mutex in slots between suspensions. Resuming sets label's top bit and calls cacheFile with this
 * frame between two null arguments.
 */
package app.filestore;

import java.io.File;

import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import results.Result;
import coroutines.ContinuationImpl;
import sync.Mutex;
import ws.loops.common.messaging.api.CacheProvider;

public final class KeyFileWriteContinuation extends ContinuationImpl {
    public FileCacheProvider store;
    public CacheProvider.CacheKey key;
    public File file;
    public Mutex flow;
    public Object result;
    public int label;
    public final FileCacheProvider owner;

    public KeyFileWriteContinuation(FileCacheProvider fileCacheProvider, Continuation2 continuation) {
        super(continuation);
        this.owner = fileCacheProvider;
    }

    @Override // coroutines.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object objCacheFile = this.owner.cacheFile(null, this, null);
        // A completed value is wrapped in Result. COROUTINE_SUSPENDED is returned unwrapped, so a
        // caller comparing against that marker still recognises a pending call.
        return objCacheFile == CoroutineSingletons.COROUTINE_SUSPENDED ? objCacheFile : new Result<>(objCacheFile);
    }
}
