/*
 * Continuation frame for FileUploader.handleFileError, with slots for a PendingFile, an uploader
 * and a Mutex. invokeSuspend saves the resumed value, sets the sign bit of label, and calls
 * handleFileError again with a null argument and this frame, returning its result as is.
 */
package app.media2;

import app.coroutine.context.Continuation2;
import coroutines.ContinuationImpl;
import app.model2.PendingFile;
import sync.Mutex;

public final class ListContinuation extends ContinuationImpl {
    public PendingFile owner;
    public FileUploader service;
    public Mutex token;
    public Object result;
    public int label;
    public final FileUploader this$0;

    public ListContinuation(FileUploader fileUploader, Continuation2 $super) {
        super($super);
        this.this$0=fileUploader;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result=$result;
        this.label|=Integer.MIN_VALUE;
        return this.this$0.handleFileError(null, this);
    }

}
