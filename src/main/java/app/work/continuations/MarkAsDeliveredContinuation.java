/*
 * Holds the suspended state of MarkAsDeliveredWorker.doWork. Resuming stores the value in result,
 * sets the sign bit of label and calls doWork again with this same object.
 */
package app.work.continuations;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import ws.loops.app.util.workmanager.MarkAsDeliveredWorker;

public final class MarkAsDeliveredContinuation extends ContinuationImpl {
    public Object result;
    /**
     * Declared but not set here, so it starts as null.
     */
    public MarkAsDeliveredWorker savedWorker;

    public final MarkAsDeliveredWorker worker;
    public int label;

    public MarkAsDeliveredContinuation(MarkAsDeliveredWorker markAsDeliveredWorker, Continuation continuation) {
        super(continuation);
        this.worker = markAsDeliveredWorker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.worker.doWork(this);
    }
}
