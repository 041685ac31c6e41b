/*
 * Resumption frame for FileCacheProvider.evictAll. store and flow are slots where that method can
 * keep its state across a suspension. invokeSuspend records the resume value, sets the top bit of
 * label and re-enters evictAll with this frame.
 */
package app.filestore;

import app.coroutine.context.Continuation2;
import coroutines.ContinuationImpl;
import sync.Mutex;

public final class CacheFlushContinuation extends ContinuationImpl {
    public FileCacheProvider store;
    public Mutex flow;
    public Object result;
    public int label;
    public final FileCacheProvider owner;

    public CacheFlushContinuation(FileCacheProvider fileCacheProvider, Continuation2 continuation) {
        super(continuation);
        this.owner = fileCacheProvider;
    }

    @Override // coroutines.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.evictAll(this);
    }
}
