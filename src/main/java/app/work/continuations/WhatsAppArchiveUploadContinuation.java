/*
 * Holds the suspended state of the upload worker's doWork. Each resumption stores the incoming
 * value, marks label and calls doWork again with this object, passing back its return.
 */
package app.work.continuations;

import java.io.File;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import ws.loops.app.util.workmanager.UploadWhatsAppArchiveWorker;

public final class WhatsAppArchiveUploadContinuation extends ContinuationImpl {
    public Object result;
    public UploadWhatsAppArchiveWorker savedWorker;
    public UploadWhatsAppArchiveWorker savedReceiver;
    /**
     * savedFile, savedWorker and savedReceiver start as null, and this class never assigns them.
     */
    public File savedFile;
    public final UploadWhatsAppArchiveWorker worker;
    public int label;

    public WhatsAppArchiveUploadContinuation(UploadWhatsAppArchiveWorker uploadWhatsAppArchiveWorker, Continuation continuation) {
        super(continuation);
        this.worker = uploadWhatsAppArchiveWorker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.worker.doWork(this);
    }
}
