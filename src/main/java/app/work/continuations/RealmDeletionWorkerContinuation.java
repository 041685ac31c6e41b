/*
 * Holds the suspended state of CaseDispatcher.invoke. Each resumption stores the incoming value,
 * sets the sign bit of label and calls invoke again with null and this continuation, returning
 * whatever it returns.
 */
package app.work.continuations;

import app.theme.CaseDispatcher;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RealmDeletionWorkerContinuation extends ContinuationImpl {
    public Object result;
    /**
     * Resume position; this class touches only its sign bit.
     */
    public int label;
    public final CaseDispatcher worker;

    public RealmDeletionWorkerContinuation(CaseDispatcher worker, Continuation continuation) {
        super(continuation);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.worker.invoke(null, this);
    }
}
