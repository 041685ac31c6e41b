/*
 * Continuation frame for FileUploader.cancelUpload. invokeSuspend stores the resumed value in
 * result, sets the sign bit of label, and calls cancelUpload again with null for its argument and
 * this frame, returning whatever that call returns unchanged.
 */
package app.media2;

import app.coroutine.context.Continuation2;
import coroutines.ContinuationImpl;
import app.model2.PendingFile;

public final class FetchContinuation extends ContinuationImpl {
    public Object token;
    public Object value;
    public PendingFile owner;
    public Object result;
    public int label;
    public final FileUploader this$0;

    public FetchContinuation(FileUploader fileUploader, Continuation2 $super) {
        super($super);
        this.this$0=fileUploader;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result=$result;
        this.label|=Integer.MIN_VALUE;
        return this.this$0.cancelUpload(null, this);
    }

}
