/*
 * Continuation frame for FileUploader.uploadFileToChannel. On resume, invokeSuspend saves the
 * incoming result, sets the sign bit of label, and re-enters uploadFileToChannel with three null
 * arguments and this frame. A COROUTINE_SUSPENDED return is passed up unchanged; any other return
 * is wrapped in a new Result.
 */
package app.media2;

import app.coroutine.context.Continuation2;
import core.Result;
import coroutines.ContinuationImpl;
import app.coroutine.CoroutineSingletons;
import java.io.Serializable;
import ws.loops.common.network.FileEndpoint;

public final class FileMetaContinuation extends ContinuationImpl {
    public Serializable token;
    public Object endpoint;
    public Object service;
    public Object value;
    public FileEndpoint.MetaData.FileMetaData owner;
    public Object result;
    public int label;
    public final FileUploader this$0;

    public FileMetaContinuation(FileUploader fileUploader, Continuation2 $super) {
        super($super);
        this.this$0=fileUploader;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result=$result;
        this.label|=Integer.MIN_VALUE;
        Object obj = this.this$0.uploadFileToChannel(null, null, null, this);
        return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : new Result<>(obj);
    }

}
