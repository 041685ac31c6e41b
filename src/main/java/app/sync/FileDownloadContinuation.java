/*
 * Saved frame for GlideContentProvider.uploadFile. file, name and owner carry values between
 * suspensions, and each resume calls uploadFile again with two null arguments and this frame.
 */
package app.sync;

import java.io.File;

import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import coroutines.ContinuationImpl;
import results.Outcome;

public final class FileDownloadContinuation extends ContinuationImpl {
    public final GlideContentProvider repository;
    public Object result;
    public File file;
    public String name;
    public GlideContentProvider owner;
    public int state;

    public FileDownloadContinuation(GlideContentProvider glideContentProvider, Continuation2 continuation2) {
        super(continuation2);
        this.repository = glideContentProvider;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        Object uploadFile = this.repository.uploadFile(null, null, this);
        // A suspension marker is returned as is; any finished value is wrapped in an Outcome.
        return uploadFile == CoroutineSingletons.COROUTINE_SUSPENDED ? uploadFile : new Outcome<>(uploadFile);
    }
}
