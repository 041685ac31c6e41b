/*
 * Holds the suspended state of the token worker's doWork. Each resumption stores the incoming
 * value, marks label and calls doWork again with this object, returning its result or suspension
 * marker as is.
 */
package app.work.continuations;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import ws.loops.app.util.workmanager.UploadFcmTokenWorker;

/**
 * Continuation class for [UploadFcmTokenWorker].
 *
 */
public final class FcmTokenRetryContinuation extends ContinuationImpl {
    public Object result;
    public UploadFcmTokenWorker savedWorker;
    public final UploadFcmTokenWorker worker;
    /**
     * This class only declares savedWorker, savedReceiver and savedToken; all three start as null.
     */
    public UploadFcmTokenWorker savedReceiver;
    public String savedToken;
    public int label;

    public FcmTokenRetryContinuation(UploadFcmTokenWorker updateFcmTokenWorker, Continuation continuation) {
        super(continuation);
        this.worker = updateFcmTokenWorker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.worker.doWork(this);
    }
}
