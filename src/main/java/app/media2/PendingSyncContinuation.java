/*
 * Continuation frame for the static FileUploader.replicatePendingFile, which is called with this
 * frame first, the uploader second and null third. On resume, it saves the result, sets the sign
 * bit of label and re-enters that method. COROUTINE_SUSPENDED passes up unchanged; any other value
 * is wrapped in a new Result.
 */
package app.media2;

import app.coroutine.context.Continuation2;
import core.Result;
import coroutines.ContinuationImpl;
import app.coroutine.CoroutineSingletons;
import java.io.Serializable;
import app.model2.PendingFile;

public final class PendingSyncContinuation extends ContinuationImpl {
    public PendingFile owner;
    public Object result;
    public int label;
    public final FileUploader this$0;

    public PendingSyncContinuation(FileUploader fileUploader, Continuation2 $super) {
        super($super);
        this.this$0=fileUploader;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result=$result;
        this.label|=Integer.MIN_VALUE;
        Serializable obj = FileUploader.replicatePendingFile(this, this.this$0, null);
        return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : new Result<>(obj);
    }

}
