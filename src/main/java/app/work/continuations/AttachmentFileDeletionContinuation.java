/*
 * Holds the suspended state of AttachmentFileDeletionWorker.doWork. Each resumption records the
 * incoming value in result, marks label and calls doWork again with this same object, then passes
 * back whatever doWork returns.
 */
package app.work.continuations;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import ws.loops.app.util.workmanager.AttachmentFileDeletionWorker;

/**
 * Continuation class for {@link AttachmentFileDeletionWorker}.
 *
 */
public final class AttachmentFileDeletionContinuation extends ContinuationImpl {
    public Object result;
    /**
     * Declared but never written in this class, so it starts as null.
     */
    public AttachmentFileDeletionWorker savedWorker;
    public final AttachmentFileDeletionWorker worker;
    /**
     * Resume position. Under the Kotlin coroutine convention, the sign bit set in invokeSuspend
     * lets the resumed method recognise this object as its own state holder.
     */
    public int label;


    public AttachmentFileDeletionContinuation(AttachmentFileDeletionWorker attachmentFileDeletionWorker, Continuation continuation) {
        super(continuation);
        this.worker = attachmentFileDeletionWorker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.worker.doWork(this);
    }
}
