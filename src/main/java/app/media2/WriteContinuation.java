/*
 * Continuation frame for FileUploader.removePreemptiveMessage, with slots for an uploader, a
 * String id and a Mutex. invokeSuspend saves the resumed value, sets the sign bit of label, and
 * calls removePreemptiveMessage with null and this frame, returning its result unchanged.
 */
package app.media2;

import app.coroutine.context.Continuation2;
import coroutines.ContinuationImpl;
import sync.Mutex;

public final class WriteContinuation extends ContinuationImpl {
    public FileUploader service;
    public String id;
    public Mutex owner;
    public Object result;
    public int label;
    public final FileUploader this$0;

    public WriteContinuation(FileUploader fileUploader, Continuation2 $super) {
        super($super);
        this.this$0=fileUploader;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result=$result;
        this.label|=Integer.MIN_VALUE;
        return this.this$0.removePreemptiveMessage(null, this);
    }

}
