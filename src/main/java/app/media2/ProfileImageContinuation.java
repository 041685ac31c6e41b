/*
 * Continuation frame for FileUploader.uploadProfileImage, holding a ProfileImageMetaData along
 * with other public slots. Each resume saves the incoming value in result, sets the sign bit of
 * label, and calls uploadProfileImage with three nulls and this frame. A COROUTINE_SUSPENDED
 * return is passed straight up; any other value comes back wrapped in a new Result.
 */
package app.media2;

import app.coroutine.context.Continuation2;
import core.Result;
import coroutines.ContinuationImpl;
import app.coroutine.CoroutineSingletons;
import java.io.Serializable;
import ws.loops.common.network.FileEndpoint;

public final class ProfileImageContinuation extends ContinuationImpl {
    public Serializable token;
    public Object endpoint;
    public Object service;
    public Object value;
    public FileEndpoint.MetaData.ProfileImageMetaData owner;
    public Object result;
    public int label;
    public final FileUploader this$0;

    public ProfileImageContinuation(FileUploader fileUploader, Continuation2 $super) {
        super($super);
        this.this$0=fileUploader;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result=$result;
        this.label|=Integer.MIN_VALUE;
        Object obj = this.this$0.uploadProfileImage(null, null, null, this);
        return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : new Result<>(obj);
    }

}
