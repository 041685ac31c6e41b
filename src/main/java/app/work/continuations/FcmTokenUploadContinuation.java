/*
 * Holds the suspended state of the token worker's uploadToken call. On resumption it stores the
 * incoming value, sets the sign bit of label and calls uploadToken again with this continuation.
 */
package app.work.continuations;

import kotlin.Result;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import ws.loops.app.util.workmanager.UploadFcmTokenWorker;

/**
 * Continuation class for [UploadFcmTokenWorker].
 *
 */
public final class FcmTokenUploadContinuation extends ContinuationImpl {
    public Object result;
    public final UploadFcmTokenWorker worker;
    public UploadFcmTokenWorker savedWorker;
    public int label;


    public FcmTokenUploadContinuation(UploadFcmTokenWorker uploadFcmTokenWorker, Continuation continuation) {
        super(continuation);
        this.worker = uploadFcmTokenWorker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object value = this.worker.uploadToken(this);
        // A suspension marker goes back untouched so the caller waits again. Any other value is
        // wrapped in kotlin.Result before it is returned.
        if (value == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return value;
        }
        return new Result<>(value);
    }
}
