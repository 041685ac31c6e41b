/*
 * Resumption frame for LinkDataCache.fetchLinkData. When resumed it stores the value, sets label's
 * top bit and re-enters fetchLinkData with a null first argument.
 */
package app.filestore;

import java.io.Serializable;

import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import results.Result;
import coroutines.ContinuationImpl;

public final class PageSaveContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final LinkDataCache owner;

    public PageSaveContinuation(LinkDataCache linkDataCache, Continuation2 continuation) {
        super(continuation);
        this.owner = linkDataCache;
    }

    @Override // coroutines.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Serializable objFetchLinkData = this.owner.fetchLinkData(null, this);
        // A completed value is boxed in Result, while COROUTINE_SUSPENDED passes through bare so
        // the caller can tell that the fetch is still pending.
        return objFetchLinkData == CoroutineSingletons.COROUTINE_SUSPENDED ? objFetchLinkData : new Result<>(objFetchLinkData);
    }
}
