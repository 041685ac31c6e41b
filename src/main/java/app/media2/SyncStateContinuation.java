/*
 * Continuation frame for FileUploader.removeProcessingId, with slots for an uploader, a String id
 * and a Mutex. invokeSuspend saves the resumed value, sets the sign bit of label, and calls
 * removeProcessingId with null and this frame, returning the result unchanged.
 */
package app.media2;

import app.coroutine.context.Continuation2;
import coroutines.ContinuationImpl;
import sync.Mutex;

public final class SyncStateContinuation extends ContinuationImpl {
    public FileUploader service;
    public String id;
    public Mutex owner;
    public Object result;
    public int label;
    public final FileUploader this$0;

    public SyncStateContinuation(FileUploader fileUploader, Continuation2 $super) {
        super($super);
        this.this$0=fileUploader;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result=$result;
        this.label|=Integer.MIN_VALUE;
        return this.this$0.removeProcessingId(null, this);
    }

}
