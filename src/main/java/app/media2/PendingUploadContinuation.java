/*
 * Continuation frame for MediaFileLoader.prepareFile. invokeSuspend saves the resumed value, sets
 * the sign bit of label, and calls prepareFile with null, false, false, null and this frame. The
 * COROUTINE_SUSPENDED marker is returned unchanged; anything else is wrapped in a new Result.
 */
package app.media2;

import app.coroutine.context.Continuation2;
import core.Result;
import coroutines.ContinuationImpl;
import app.coroutine.CoroutineSingletons;

public final class PendingUploadContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final MediaFileLoader this$0;

    public PendingUploadContinuation(MediaFileLoader mediaFileLoader, Continuation2 $super) {
        super($super);
        this.this$0=mediaFileLoader;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result=$result;
        this.label|=Integer.MIN_VALUE;
        Object obj = this.this$0.prepareFile(null, false, false, null, this);
        return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : new Result<>(obj);
    }

}
