/*
 * Resumption frame for DownloadManager2.fetchToFile, whose slots keep a DownloadManager2, a
 * DownloadJob, an ApiCall and a Mutex across a suspension. Resuming stores the value, sets label's
 * top bit and re-enters fetchToFile with a null first argument.
 */
package app.filestore;

import java.io.IOException;
import java.io.Serializable;

import api.ApiCall;
import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import results.Result;
import coroutines.ContinuationImpl;
import sync.Mutex;

public final class ExpiryContinuation extends ContinuationImpl {
    public DownloadManager2 store;
    public DownloadJob key;
    public ApiCall flow;
    public Mutex entries;
    public Object result;
    public int label;
    public final DownloadManager2 owner;

    public ExpiryContinuation(DownloadManager2 downloadManager2, Continuation2 continuation) {
        super(continuation);
        this.owner = downloadManager2;
    }

    @Override // coroutines.ContinuationImpl
    public final Object invokeSuspend(Object obj) throws IOException {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The throws IOException clause lets an IOException escape unwrapped. A completed value is
        // boxed in Result, and the COROUTINE_SUSPENDED marker is returned as it is.
        Object objFetchToFile = this.owner.fetchToFile(null, this);
        return objFetchToFile == CoroutineSingletons.COROUTINE_SUSPENDED ? objFetchToFile : new Result<>(objFetchToFile);
    }
}
