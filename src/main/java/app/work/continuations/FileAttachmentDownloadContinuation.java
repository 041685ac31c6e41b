/*
 * Holds the suspended state of FileAttachmentDownloaderWorker.doWork. Each resumption stores the
 * incoming value, marks label and calls doWork again with this object, returning its value or
 * suspension marker unchanged.
 */
package app.work.continuations;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import ws.loops.app.util.workmanager.FileAttachmentDownloaderWorker;

/**
 * Continuation class for {@link FileAttachmentDownloaderWorker}.
 *
 */
public final class FileAttachmentDownloadContinuation extends ContinuationImpl {
    public Object result;

    /**
     * Never assigned in this class, so it starts as null.
     */
    public FileAttachmentDownloaderWorker savedWorker;
    public final FileAttachmentDownloaderWorker worker;

    /**
     * Resume position; its sign bit flags that this object is being resumed.
     */
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.worker.doWork(this);
    }

    public FileAttachmentDownloadContinuation(FileAttachmentDownloaderWorker downloaderWorker, Continuation continuation) {
        super(continuation);
        this.worker = downloaderWorker;
    }

}
