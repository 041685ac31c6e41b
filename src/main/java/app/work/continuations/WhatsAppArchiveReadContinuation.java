/*
 * Holds the suspended state of the upload worker's readArchive. Each resumption stores the
 * incoming value, sets the sign bit of label and calls readArchive again with null and this
 * object, returning its result or suspension marker unchanged.
 */
package app.work.continuations;

import java.io.IOException;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import ws.loops.app.util.workmanager.UploadWhatsAppArchiveWorker;

/**
 * Continuation class for [UploadWhatsAppArchiveWorker].
 *
 */
public final class WhatsAppArchiveReadContinuation extends ContinuationImpl {
    public Object result;
    /**
     * savedValue and savedOtherValue are untyped Objects that this class never sets.
     */
    public Object savedValue;
    public Object savedOtherValue;
    public final UploadWhatsAppArchiveWorker worker;
    public int label;

    public WhatsAppArchiveReadContinuation(UploadWhatsAppArchiveWorker uploadWhatsAppArchiveWorker, Continuation continuation) {
        super(continuation);
        this.worker = uploadWhatsAppArchiveWorker;
    }

    /**
     * An IOException from readArchive propagates to whatever code resumed this continuation.
     */
    @Override
    public final Object invokeSuspend(Object obj) throws IOException {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.worker.readArchive(null, this);
    }
}
