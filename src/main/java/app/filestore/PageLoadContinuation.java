/*
 * Resumption frame for the static LinkDataCache.clearCache, with slots for a LinkDataCache, a
 * LinkedHashMap of entries and a Mutex. On resume it saves the value, sets label's top bit and
 * passes owner and this frame to clearCache.
 */
package app.filestore;

import java.util.LinkedHashMap;

import app.coroutine.context.Continuation2;
import coroutines.ContinuationImpl;
import sync.Mutex;

public final class PageLoadContinuation extends ContinuationImpl {
    public LinkDataCache loader;
    public LinkedHashMap entries;
    public Mutex flow;
    public Object result;
    public int label;
    public final LinkDataCache owner;

    public PageLoadContinuation(LinkDataCache linkDataCache, Continuation2 continuation) {
        super(continuation);
        this.owner = linkDataCache;
    }

    @Override // coroutines.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return LinkDataCache.clearCache(this.owner, this);
    }
}
