/*
 * Saved frame for GlideContentProvider.uploadMediaFile. file, mimeType, name, owner and path carry
 * that method's values between suspensions.
 */
package app.sync;

import java.io.File;

import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import coroutines.ContinuationImpl;
import results.Outcome;

public final class FileUploadContinuation extends ContinuationImpl {
    public final GlideContentProvider repository;
    public Object result;
    public File file;
    public String mimeType;
    public String name;
    public GlideContentProvider owner;
    public String path;
    public int state;

    public FileUploadContinuation(GlideContentProvider glideContentProvider, Continuation2 continuation2) {
        super(continuation2);
        this.repository = glideContentProvider;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        // Each resume re-enters uploadMediaFile with seven null arguments and this frame. A
        // suspension marker is returned as is, and any finished value is wrapped in an Outcome.
        Object uploadMediaFile = this.repository.uploadMediaFile(null, null, null, null, null, null, null, this);
        return uploadMediaFile == CoroutineSingletons.COROUTINE_SUSPENDED ? uploadMediaFile : new Outcome<>(uploadMediaFile);
    }
}
