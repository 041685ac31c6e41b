/*
 * Continuation frame for FileUploader.withPreemptiveMessage, with slots for an uploader, an id, a
 * Mutex and a boolean. Resuming saves the value in result, sets the sign bit of label, and calls
 * withPreemptiveMessage with null, false, null and this frame, returning its result as it is.
 */
package app.media2;

import app.coroutine.context.Continuation2;
import coroutines.ContinuationImpl;
import sync.Mutex;

public final class RefreshContinuation extends ContinuationImpl {
    public FileUploader service;
    public String id;
    public Object token;
    public Mutex owner;
    public boolean force;
    public Object result;
    public int label;
    public final FileUploader this$0;

    public RefreshContinuation(FileUploader fileUploader, Continuation2 $super) {
        super($super);
        this.this$0=fileUploader;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result=$result;
        this.label|=Integer.MIN_VALUE;
        return this.this$0.withPreemptiveMessage(null, false, null, this);
    }

}
