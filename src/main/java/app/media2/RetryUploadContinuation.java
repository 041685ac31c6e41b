/*
 * Continuation frame for MediaFileLoader.fetchFile, keeping three booleans, a ProgressCallback and
 * a loader in public slots. On resume, invokeSuspend saves the incoming value, sets the sign bit
 * of label, and calls fetchFile with null, four false flags, null and this frame.
 * COROUTINE_SUSPENDED passes through untouched; any other return is wrapped in a new Result.
 */
package app.media2;

import app.coroutine.context.Continuation2;
import core.Result;
import coroutines.ContinuationImpl;
import app.coroutine.CoroutineSingletons;
import java.io.Serializable;
import ws.loops.common.network.ProgressCallback;

public final class RetryUploadContinuation extends ContinuationImpl {
    public boolean force;
    public boolean value;
    public boolean flag;
    public ProgressCallback progress;
    public MediaFileLoader service;
    public Object result;
    public int label;
    public final MediaFileLoader this$0;

    public RetryUploadContinuation(MediaFileLoader mediaFileLoader, Continuation2 $super) {
        super($super);
        this.this$0=mediaFileLoader;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result=$result;
        this.label|=Integer.MIN_VALUE;
        Serializable obj = this.this$0.fetchFile(null, false, false, false, false, null, this);
        return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : new Result<>(obj);
    }

}
