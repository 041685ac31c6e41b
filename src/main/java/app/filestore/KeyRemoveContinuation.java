/*
 * Resumption frame for FileCacheProvider.writeCache, offering slots for a provider, a CacheKey and
 * a Mutex. Resuming records the value, sets the top bit of label and returns writeCache's answer
 * directly, with no Result wrapping.
 */
package app.filestore;

import app.coroutine.context.Continuation2;
import coroutines.ContinuationImpl;
import sync.Mutex;
import ws.loops.common.messaging.api.CacheProvider;

public final class KeyRemoveContinuation extends ContinuationImpl {
    public FileCacheProvider store;
    public CacheProvider.CacheKey key;
    public Mutex flow;
    public Object result;
    public int label;
    public final FileCacheProvider owner;

    public KeyRemoveContinuation(FileCacheProvider fileCacheProvider, Continuation2 continuation) {
        super(continuation);
        this.owner = fileCacheProvider;
    }

    @Override // coroutines.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.writeCache(null, this);
    }
}
